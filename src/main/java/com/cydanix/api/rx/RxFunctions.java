/*
 * Factories of rx Func1s for shaping response streams. failedToNull turns a failed or null
 * response into null, isNotNull can then filter those out, and toVoid drops the value.
 */
package com.cydanix.api.rx;

import com.cydanix.api.response.BaseResponse;

import rx.functions.Func1;

public final class RxFunctions {

    private RxFunctions() {
    }

    public static <T> Func1<T, Void> toVoid() {
        return new Func1<T, Void>() {
            @Override
            public Void call(T t) {
                // Every input maps to null, so only the fact that something was emitted survives.
                return null;
            }
        };
    }

    /**
     * A response whose isSuccess is false becomes null; null stays null.
     */
    public static <T extends BaseResponse> Func1<T, T> failedToNull() {
        return new Func1<T, T>() {
            @Override
            public T call(T response) {
                return response != null && response.isSuccess() ? response : null;
            }
        };
    }

    public static <T> Func1<T, Boolean> isNotNull() {
        return new Func1<T, Boolean>() {
            @Override
            public Boolean call(T t) {
                return t != null;
            }
        };
    }
}
