/*
 * Fills a fixed grid of up to four featured slots inside an existing layout, one slot per feed
 * item in list order, and wires each slot's clicks to an observer. All click subscriptions go into
 * one composite, which recycle clears so the grid can be bound again.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter.featuredcarousel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.singlewikia.R;

import java.util.List;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

public class HomeFeedGridAdapter {

    @NonNull
    private final Context context;

    /**
     * Shared across every initViews call; only recycle cancels what it holds.
     */
    private final CompositeSubscription clicksSubscriptions = new CompositeSubscription();

    public HomeFeedGridAdapter(@NonNull final Context context) {
        this.context = context;
    }

    public void initViews(@NonNull final View gridRoot,
                          @NonNull final List<FeedItem> feedItems,
                          @NonNull final Observer<FeedItemClickInfo> heroItemClickObserver) {
        for (int i = 0; i < feedItems.size(); i++) {
            FeedItem feedItem = feedItems.get(i);
            final ViewGroup itemContainer = getItemContainer(gridRoot, i);
            // A holder bound again drops the views of its previous bind.
            itemContainer.removeAllViews();
            HomeFeedFeaturedView itemView = new HomeFeedFeaturedView(context);
            itemView.setupItem(feedItem, false);
            itemContainer.addView(itemView);
            // The click source is the container rather than the card, and the index i is the
            // item's position in the list.
            clicksSubscriptions.add(RxView.clicks(itemContainer)
                    .map(HomeFeedAdapterUtils.toFeedItemClickInfo(feedItem, i))
                    .subscribe(heroItemClickObserver));
        }
    }

    public void recycle() {
        // clear unsubscribes everything held but, unlike unsubscribe, leaves the composite usable
        // for the next bind.
        clicksSubscriptions.clear();
    }

    private ViewGroup getItemContainer(@NonNull final View gridRoot, final int i) {
        switch (i) {
            case 0:
                return (ViewGroup) gridRoot.findViewById(R.id.first_item);
            case 1:
                return (ViewGroup) gridRoot.findViewById(R.id.second_item);
            case 2:
                return (ViewGroup) gridRoot.findViewById(R.id.third_item);
            case 3:
                return (ViewGroup) gridRoot.findViewById(R.id.fourth_item);
            default:
                // A fifth item (index 4) lands here, so callers must pass at most four items.
                throw new IllegalStateException("Home grid can have only four elements.");
        }
    }
}
