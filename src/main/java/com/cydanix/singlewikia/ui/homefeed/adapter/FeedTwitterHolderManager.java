/*
 * Renders web articles whose attribution is Twitter as tweet-style cards. Its `handles` check and
 * FeedWebArticleHolderManager's split FeedWebArticle on `isTwitterAttribution`, so neither manager
 * claims what the other does. The holder's constructor restyles the inherited description view
 * once. Each bind fills the card, wires link handling and builds an Rx chain that turns taps on
 * the text into a brief pressed highlight followed by an ITEM click sent to `itemClickObserver`.
 * On Lollipop and later, a touch listener also moves the card foreground's hotspot to the touch
 * point.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cydanix.api.model.homefeed.FeedWebArticle;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.utils.WikiaLinkifyHelper;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.library.ui.homefeed.FeedItemType;
import com.cydanix.library.ui.homefeed.ModuleDataProvider;
import com.cydanix.singlewikia.R;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class FeedTwitterHolderManager extends BaseFeedItemHolderManager {


    public FeedTwitterHolderManager(@NotNull Observer<FeedItemClickInfo> itemClickObserver,
                                    @NotNull ModuleDataProvider moduleDataProvider) {
        super(itemClickObserver, moduleDataProvider);
    }

    @Override
    public boolean handles(Object data) {
        return data instanceof FeedWebArticle && ((FeedWebArticle) data).isTwitterAttribution();
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new FandomTwitterViewHolder(view);
    }

    private class FandomTwitterViewHolder extends FeedItemViewHolder<FeedWebArticle> {

        /**
         * Receives one null event per tap, pushed by the listener handed to the link helper in
         * `bind`; the chain built there subscribes to it.
         */
        private PublishSubject<Void> textClickSubject = PublishSubject.create();

        private FandomTwitterViewHolder(@Nonnull View view) {
            super(view, itemClickObserver, moduleDataProvider);

            // The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX rather
            // than being scaled again. The line limit is lifted so the whole tweet text shows.
            int twitterContentSize = view.getResources().getDimensionPixelSize(R.dimen.content_twitter_size);
            description.setTextSize(TypedValue.COMPLEX_UNIT_PX, twitterContentSize);
            description.setMaxLines(Integer.MAX_VALUE);

            int lineSpacing = view.getResources().getDimensionPixelSize(R.dimen.content_twitter_extra_spacing);
            description.setLineSpacing(lineSpacing, 1);
            // The cast requires the description's parent to be a LinearLayout. The same extra
            // spacing used between lines becomes the top and bottom margin.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) description.getLayoutParams();
            layoutParams.topMargin = lineSpacing;
            layoutParams.bottomMargin = lineSpacing;
        }

        @Override
        public void bind(@Nonnull FeedWebArticle feedItem) {
            super.bind(feedItem);
            contentType.setText(feedItem.getAttribution());
            // Tweets have no title; the attribution goes into `contentType` instead.
            title.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setHotspotOnTouch();
            }

            WikiaLinkifyHelper.addTwitterLinks(description, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textClickSubject.onNext(null);
                }
            });
            // `throttleFirst` passes the first tap and drops further taps for one second, so taps
            // at 0, 400 and 1200 ms give two clicks. The card is pressed, then released after 100
            // ms. Because `delay` emits off the main thread, `observeOn` brings the release and
            // the click back to the UI thread.
            subscription.add(textClickSubject
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .doOnNext(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            card.setPressed(true);
                        }
                    })
                    .flatMap(new Func1<Void, Observable<Void>>() {
                        @Override
                        public Observable<Void> call(Void aVoid) {
                            return Observable.<Void>just(null).delay(100, TimeUnit.MILLISECONDS);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            card.setPressed(false);
                        }
                    })
                    .map(toFeedItemClickInfo(feedItem, FeedItemClickInfo.Type.ITEM))
                    .subscribe(itemClickObserver)
            );
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private void setHotspotOnTouch() {
            description.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Setting a hotspot needs API 21, hence the Lollipop guard in `bind`. The
                    // touch point is shifted by the description's offset within its parent.
                    // Returning false leaves the event to the link and click handling.
                    card.getForeground().setHotspot(description.getX() + motionEvent.getX(),
                            description.getY() + motionEvent.getY());
                    return false;
                }
            });
        }

        @Override
        public FeedItemType getFeedItemType() {
            // Reports the same type as ordinary web articles, even though the card is styled as a
            // tweet.
            return FeedItemType.WEB_ARTICLE;
        }
    }
}
