package com.cydanix.commons.utils;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;

/**
 * Rx streams of view events.
 */
public class RxUiUtil {

    /* Hidden Utils constructor */
    private RxUiUtil() {}

    /**
     * Emits on each click of the view; only one subscriber at a time, as with RxView.clicks.
     */
    public static Observable<Void> clicks(View view) {
        return RxView.clicks(view);
    }
}
