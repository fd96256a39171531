/*
 * Provides an RxJava transformer that records any error passing through a stream to the crash
 * logger under this class name and the given message; the error itself still reaches subscribers
 * unchanged.
 */
package com.cydanix.singlewikia.ui.homefeed;

import com.cydanix.library.tracker.CrashlyticsLogger;

import rx.Observable;
import rx.functions.Action1;

public class FeedLogger {
    public static <T> Observable.Transformer<T, T> logError(final String message) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        new CrashlyticsLogger().log(FeedLogger.class.getSimpleName(), message, throwable);
                    }
                });
            }
        };
    }
}
