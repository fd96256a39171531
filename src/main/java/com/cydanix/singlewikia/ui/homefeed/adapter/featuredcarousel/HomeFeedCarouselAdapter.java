/*
 * Pages a fixed list of feed items as featured views in a ViewPager. Each page made in
 * instantiateItem gets two subscriptions: one forwards its clicks as click info to the shared
 * observer, and one scales its image from the shared header offset stream. Both are stored by
 * position in parallel arrays so destroyItem can cancel them when the page leaves. The page view
 * itself is the key object handed back to the pager.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter.featuredcarousel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.ImmutableList;
import com.jakewharton.rxbinding.view.RxView;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;

public class HomeFeedCarouselAdapter extends PagerAdapter {
    @NonNull
    private final List<FeedItem> feedItems;

    @NonNull
    private final Context context;

    @NonNull
    private final Observer<FeedItemClickInfo> heroItemClickObserver;

    @NonNull
    private final Observable<Float> headerOffsetObservable;

    @NonNull
    private final Subscription[] clicksSubscriptions;

    @NonNull
    private final Subscription[] headerOffsetSubscriptions;


    public HomeFeedCarouselAdapter(@NonNull final Context context,
                                   @NonNull final List<FeedItem> feedItems,
                                   @NonNull final Observer<FeedItemClickInfo> heroItemsClickObserver,
                                   @NonNull final Observable<Float> headerOffsetObservable) {
        // Copied so the page count and the subscription arrays, both sized from this list, stay in
        // step even if the caller's list changes later.
        this.feedItems = ImmutableList.copyOf(feedItems);
        this.context = context;
        this.heroItemClickObserver = heroItemsClickObserver;
        this.clicksSubscriptions = new Subscription[feedItems.size()];
        this.headerOffsetSubscriptions = new Subscription[feedItems.size()];
        this.headerOffsetObservable = headerOffsetObservable;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final HomeFeedFeaturedView rootView = new HomeFeedFeaturedView(context);
        // Passing true shows the extra indicator margin on every carousel page.
        rootView.setupItem(feedItems.get(position), true);
        container.addView(rootView);
        clicksSubscriptions[position] = RxView.clicks(rootView)
                .map(HomeFeedAdapterUtils.toFeedItemClickInfo(feedItems.get(position), position))
                .subscribe(heroItemClickObserver);
        final int heightDivisor = 6;
        headerOffsetSubscriptions[position] = headerOffsetObservable
                .subscribe(new Action1<Float>() {
                    @Override
                    public void call(Float offset) {
                        // Grows the image as the header offset rises, e.g. an offset of 0.6 gives
                        // 1.0 + 0.6 / 6 = 1.1; an offset of 0 leaves it at natural size.
                        float scale = 1.0f + (offset / heightDivisor);
                        rootView.getImage().setScaleX(scale);
                        rootView.getImage().setScaleY(scale);
                    }
                });
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Subscription clicksSubscription = clicksSubscriptions[position];
        // Null when the page at this position was never instantiated; the isUnsubscribed check
        // avoids cancelling twice.
        if (clicksSubscription != null && !clicksSubscription.isUnsubscribed()) {
            clicksSubscription.unsubscribe();
        }
        Subscription headerOffsetSubscription = headerOffsetSubscriptions[position];
        if (headerOffsetSubscription != null && !headerOffsetSubscription.isUnsubscribed()) {
            headerOffsetSubscription.unsubscribe();
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return feedItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
