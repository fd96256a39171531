/*
 * Supplies the recycler layout and view holder for feed module rows and claims any item that is a
 * FeedModuleItem. Each bound holder turns clicks on its button or on the whole row into click info
 * for the shared observer. It also sets its title and button text from the module type and loads a
 * full-width image taller than the row, so the parallax view has room to move. recycle cancels the
 * click subscription made by the latest bind.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter.module;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.commons.view.ParallaxImageView;
import com.cydanix.library.ui.homefeed.FeedModuleClickInfo;
import com.cydanix.library.ui.homefeed.adapter.FeedModuleItem;
import com.cydanix.library.ui.splash.ImageProvider;
import com.cydanix.singlewikia.R;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class FeedModuleHolderManager implements ViewHolderManager<FeedModuleItem> {
    private final Observer<FeedModuleClickInfo> feedModuleClickInfoObserver;
    private final ImageProvider imageProvider;


    public FeedModuleHolderManager(@NonNull final Observer<FeedModuleClickInfo> feedModuleClickInfoObserver,
                                   @NonNull final ImageProvider imageProvider) {
        this.feedModuleClickInfoObserver = feedModuleClickInfoObserver;
        this.imageProvider = imageProvider;
    }

    @Override
    public boolean handles(Object o) {
        return o instanceof FeedModuleItem;
    }

    @Override
    public BaseViewHolder<FeedModuleItem> createViewHolder(View view) {
        return new FeedModuleViewHolder(view);
    }

    @Override
    public int getLayout() {
        return R.layout.home_feed_module_item;
    }

    private class FeedModuleViewHolder extends BaseViewHolder<FeedModuleItem> {

        /**
         * The image height is this many times the row height, leaving extra picture for the
         * parallax shift.
         */
        private final static float IMAGE_PARALLAX_MULTIPLIER = 1.6f;

        private final TextView moduleTitle;
        private final Button moduleButton;
        private final ParallaxImageView image;
        /**
         * Replaced on each bind; recycle cancels it.
         */
        private Subscription clickSubscription;

        public FeedModuleViewHolder(@NotNull final View itemView) {
            super(itemView);
            moduleTitle = (TextView) itemView.findViewById(R.id.module_title);
            moduleButton = (Button) itemView.findViewById(R.id.module_button);
            image = (ParallaxImageView) itemView.findViewById(R.id.module_image);
        }

        @Override
        public void bind(@NotNull final FeedModuleItem feedModuleItem) {
            // A tap on either the button or the row produces the same click info.
            clickSubscription = Observable.merge(RxView.clicks(moduleButton), RxView.clicks(itemView))
                    .map(new Func1<Void, FeedModuleClickInfo>() {
                        @Override
                        public FeedModuleClickInfo call(Void aVoid) {
                            // The position is read when the click happens, not at bind time, so it
                            // follows later moves of the row in the adapter.
                            return new FeedModuleClickInfo(feedModuleItem, getAdapterPosition());
                        }
                    })
                    .subscribe(feedModuleClickInfoObserver);
            moduleTitle.setText(getTitleStringRes(feedModuleItem.getType()));
            moduleButton.setText(getButtonStringRes(feedModuleItem.getType()));
            // Each bind asks the provider for an image file and, once it arrives, loads it into
            // the parallax view sized to the screen width.
            imageProvider.loadImage()
                    .subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            final Context context = itemView.getContext();
                            final int imageWidth = context.getResources().getDisplayMetrics().widthPixels;
                            final int imageHeight = getImageHeight(context);
                            // The parallax view is told the taller height before Glide resizes the
                            // file to that exact width and height.
                            image.setDownloadedImageHeight(imageHeight);
                            Glide.with(context)
                                    .load(file)
                                    .override(imageWidth, imageHeight)
                                    .into(image);
                        }
                    });
        }

        private int getImageHeight(final Context context) {
            // For example, a 200 px module height gives (int) (200 * 1.6) = 320 px.
            return (int) (context.getResources()
                    .getDimensionPixelSize(R.dimen.module_height) * IMAGE_PARALLAX_MULTIPLIER);
        }

        @Override
        public void recycle() {
            if (clickSubscription != null && !clickSubscription.isUnsubscribed()) {
                clickSubscription.unsubscribe();
            }
        }

        @StringRes
        private int getTitleStringRes(FeedModuleItem.Type type) {
            switch (type) {
                case ARTICLE:
                    return R.string.feed_articles_module_title;
                case INVITE_FRIENDS:
                    return R.string.invite_friends_title_like;
            }
            // Reached for any type other than ARTICLE or INVITE_FRIENDS, since neither switch has
            // a default.
            throw new IllegalStateException("Unknown type.");
        }

        @StringRes
        private int getButtonStringRes(FeedModuleItem.Type type) {
            switch (type) {
                case ARTICLE:
                    return R.string.feed_articles_module_button;
                case INVITE_FRIENDS:
                    // The invite button reuses the plain invite title string, while the module
                    // title uses its own variant.
                    return R.string.invite_friends_title;
            }
            throw new IllegalStateException("Unknown type.");
        }
    }
}
