package com.cydanix.commons.rx;

import android.widget.ViewAnimator;

import rx.functions.Action1;

/**
 * Rx actions on a ViewAnimator.
 */
public class RxViewAnimator {

    private RxViewAnimator() {}

    /**
     * Shows the child at each index it is given.
     */
    public static Action1<Integer> setDisplayedChild(final ViewAnimator viewAnimator) {
        return new Action1<Integer>() {
            @Override
            public void call(Integer index) {
                viewAnimator.setDisplayedChild(index);
            }
        };
    }
}
