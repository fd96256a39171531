/*
 * Shows one StatusItem as a row with the error layout, putting a fixed message resource in its
 * text and routing retry button taps to one observer; subclasses only choose the item, message and
 * observer.
 */
package com.cydanix.singlewikia.social.adapter;

import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.singlewikia.R;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

/**
 * An error row: its message and a retry button whose taps go to the retry observer.
 */
public class ErrorViewHolderManager extends StatusViewHolderManager {

    /**
     * A string resource id, passed to setText as such.
     */
    private final int message;
    private final Observer<Void> retryObserver;

    public ErrorViewHolderManager(StatusItem item, int message, Observer<Void> retryObserver) {
        super(item, R.layout.social_feed_error_item);
        this.message = message;
        this.retryObserver = retryObserver;
    }

    @Override
    public BaseViewHolder<StatusItem> createViewHolder(View view) {
        return new BaseViewHolder<StatusItem>(view) {

            private final CompositeSubscription subscription = new CompositeSubscription();

            @Override
            public void bind(StatusItem item) {
                // Clearing first drops the click subscription from an earlier bind of this view,
                // so a rebound row sends each tap once, not once per bind.
                subscription.clear();
                ((TextView) itemView.findViewById(R.id.error_message)).setText(message);
                subscription.add(RxView.clicks(itemView.findViewById(R.id.retry_button)).subscribe(retryObserver));
            }

            @Override
            public void recycle() {
                subscription.clear();
            }
        };
    }
}
