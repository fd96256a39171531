/*
 * Error row ending the posts when a later page failed; retry taps go to the given observer.
 */
package com.cydanix.singlewikia.social.adapter;

import com.cydanix.singlewikia.R;

import rx.Observer;

public class LoadMoreErrorViewHolderManager extends ErrorViewHolderManager {

    public LoadMoreErrorViewHolderManager(Observer<Void> retryObserver) {
        super(StatusItem.LOAD_MORE_ERROR, R.string.social_feed_load_more_error, retryObserver);
    }
}
