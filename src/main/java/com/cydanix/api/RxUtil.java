package com.cydanix.api;

import rx.Observable;
import rx.functions.Func1;

public final class RxUtil {

    private RxUtil() {
    }

    /**
     * Turns an error of the source into one null item followed by completion.
     */
    public static <T> Observable.Transformer<T, T> errorToNull() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.onErrorReturn(new Func1<Throwable, T>() {
                    @Override
                    public T call(Throwable throwable) {
                        return null;
                    }
                });
            }
        };
    }
}
