/*
 * Error row for a first page that failed for lack of network; its retry taps go to the given
 * observer.
 */
package com.cydanix.singlewikia.social.adapter;

import com.cydanix.singlewikia.R;

import rx.Observer;

public class ConnectionErrorViewHolderManager extends ErrorViewHolderManager {

    public ConnectionErrorViewHolderManager(Observer<Void> retryObserver) {
        super(StatusItem.CONNECTION_ERROR, R.string.social_feed_connection_error, retryObserver);
    }
}
