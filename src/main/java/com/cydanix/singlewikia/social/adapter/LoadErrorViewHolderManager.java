/*
 * Error row for a first page whose request failed; its retry taps go to the given observer.
 */
package com.cydanix.singlewikia.social.adapter;

import com.cydanix.singlewikia.R;

import rx.Observer;

public class LoadErrorViewHolderManager extends ErrorViewHolderManager {

    public LoadErrorViewHolderManager(Observer<Void> retryObserver) {
        super(StatusItem.LOAD_ERROR, R.string.social_feed_load_error, retryObserver);
    }
}
