/*
 * Binds a fandom feed entry into a card: the holder fills the title, description, subheader and
 * button text, then picks an image source and sends clicks to the observer given at construction.
 * Clicks on the button and on the whole card are merged into one stream. Each click becomes a
 * click-info object holding the item and the holder's adapter position. The image comes from the
 * tablet URL, the regular URL or, when neither applies, the image provider. All subscriptions made
 * in bind go into one composite that recycle clears, so each bind should be paired with a recycle
 * before the holder is reused.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter.fandom;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.cydanix.api.model.fandom.FeedFandomItem;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.commons.utils.FontManager;
import com.cydanix.commons.utils.RxUiUtil;
import com.cydanix.commons.utils.TabletUtils;
import com.cydanix.commons.view.ParallaxImageView;
import com.cydanix.library.ui.homefeed.FeedFandomClickInfo;
import com.cydanix.library.ui.splash.ImageProvider;
import com.cydanix.singlewikia.R;

import java.io.File;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Accepts only FeedFandomItem instances and always inflates one fixed layout. The click observer
 * and image provider are shared by every holder this manager creates.
 */
public class FandomItemHolderManager implements ViewHolderManager<FeedFandomItem> {

    private final Observer<FeedFandomClickInfo> itemClickObserver;
    private final ImageProvider imageProvider;

    public FandomItemHolderManager(Observer<FeedFandomClickInfo> itemClickObserver,
                                   ImageProvider imageProvider) {
        this.itemClickObserver = itemClickObserver;
        this.imageProvider = imageProvider;
    }

    @Override
    public boolean handles(Object item) {
        return item instanceof FeedFandomItem;
    }

    @Override
    public BaseViewHolder<FeedFandomItem> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayout() {
        return R.layout.home_feed_fandom_item;
    }

    private class ViewHolder extends BaseViewHolder<FeedFandomItem> {

        /**
         * Loaded images are requested at this multiple of the module height. For example, a 200 px
         * module height gives (int)(200 × 1.95) = 390 px.
         */
        private final static float IMAGE_PARALLAX_MULTIPLIER = 1.95f;
        private final TextView description;
        private final TextView title;
        private final TextView subheader;
        private final Button button;
        private final ParallaxImageView image;
        private final View wrapper;
        private final View overlay;
        /**
         * Collects the click subscription and any pending cached-image subscription from bind.
         * recycle clears it, which unsubscribes their contents and leaves the composite usable for
         * the next bind.
         */
        private final CompositeSubscription subscriptions = new CompositeSubscription();

        public ViewHolder(@Nonnull View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.module_title);
            description = (TextView) itemView.findViewById(R.id.module_description);
            subheader = (TextView) itemView.findViewById(R.id.module_subheader);

            button = (Button) itemView.findViewById(R.id.module_button);
            image = (ParallaxImageView) itemView.findViewById(R.id.module_image);
            wrapper = itemView.findViewById(R.id.wrapper);
            overlay = itemView.findViewById(R.id.overlay);

            // Phones get the medium typeface on the button, and tablets get it on the description
            // instead. This is decided once per holder, at construction.
            if (!TabletUtils.isInTabletMode(itemView.getContext())) {
                button.setTypeface(FontManager.getMediumTypeface(itemView.getContext()));
            } else {
                description.setTypeface(FontManager.getMediumTypeface(itemView.getContext()));
            }

            initSubheaderView();
        }

        /**
         * Insets the subheader and content wrapper by the item spacing. When the screen is wider
         * than the maximum window width, half the extra width is added. For example, spacing 16,
         * screen 1200 and maximum 800 give 16 + 200 = 216 px. The wrapper gets that value on both
         * sides and the subheader on its left. The casts require the subheader's parent to be a
         * LinearLayout and the wrapper's parent a FrameLayout, or they throw ClassCastException.
         */
        private void initSubheaderView() {
            Resources resources = itemView.getResources();
            int fandomSpacing = resources.getDimensionPixelSize(R.dimen.fandom_item_spacing);
            DisplayMetrics metrics = resources.getDisplayMetrics();
            int windowMaxWidth = resources.getDimensionPixelSize(R.dimen.window_max_width);
            int screenWidth = metrics.widthPixels;
            int leftMargin = fandomSpacing;
            if (screenWidth > windowMaxWidth) {
                int dif = (screenWidth - windowMaxWidth) / 2;
                leftMargin += dif;
            }
            ((LinearLayout.LayoutParams) subheader.getLayoutParams()).leftMargin = leftMargin;
            ((FrameLayout.LayoutParams) wrapper.getLayoutParams()).leftMargin = leftMargin;
            ((FrameLayout.LayoutParams) wrapper.getLayoutParams()).rightMargin = leftMargin;
        }

        @Override
        public void bind(@Nonnull final FeedFandomItem item) {

            // getAdapterPosition is read when the click happens, not at bind, so the reported
            // position follows the holder's current place. Every bind adds a new subscription, and
            // it stays active until recycle clears the composite.
            subscriptions.add(Observable.merge(RxUiUtil.clicks(button), RxUiUtil.clicks(itemView))
                    .map(new Func1<Void, FeedFandomClickInfo>() {
                        @Override
                        public FeedFandomClickInfo call(Void ignored) {
                            return new FeedFandomClickInfo(item, getAdapterPosition());
                        }
                    }).subscribe(itemClickObserver));

            title.setText(item.getTitle());
            description.setText(item.getDescription());
            subheader.setText(item.getSubheader());
            button.setText(item.getButton());

            // The tablet URL is used only in tablet mode and only when it is non-empty. Otherwise
            // the regular URL is used if it is non-empty, and otherwise the provider's image. A
            // tablet item with only a regular image therefore still loads that image.
            if (TabletUtils.isInTabletMode(itemView.getContext()) && !Strings.isNullOrEmpty(item.getImageTablet())) {
                loadNetworkImage(item.getImageTablet());
            } else if (!Strings.isNullOrEmpty(item.getImage())) {
                loadNetworkImage(item.getImage());
            } else {
                loadCachedImage();
            }
        }

        /**
         * The cached path uses the action bar background as the overlay color. The Glide load
         * waits until the provider emits a file, and the context and sizes are read at that
         * moment, not at bind. The subscription is tracked so recycle drops a load that is still
         * pending for a reused holder.
         */
        private void loadCachedImage() {
            overlay.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.actionbar_background));
            subscriptions.add(imageProvider.loadImage().subscribe(new Action1<File>() {
                @Override
                public void call(File imageFile) {
                    Context context = itemView.getContext();
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                    int moduleHeight = context.getResources().getDimensionPixelSize(R.dimen.module_height);
                    int fullImageHeight = (int) (moduleHeight * IMAGE_PARALLAX_MULTIPLIER);
                    image.setDownloadedImageHeight(fullImageHeight);
                    Glide.with(context).load(imageFile).override(screenWidth, fullImageHeight).into(image);
                }
            }));
        }

        /**
         * The network path uses a different overlay color from the cached path and starts the
         * Glide load right away. The parallax view is given the same full height that Glide is
         * asked to produce, at screen width.
         */
        private void loadNetworkImage(String url) {
            overlay.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.wikia_black_opacity_50));
            Context context = itemView.getContext();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int moduleHeight = context.getResources().getDimensionPixelSize(R.dimen.module_height);
            int fullImageHeight = (int) (moduleHeight * IMAGE_PARALLAX_MULTIPLIER);
            image.setDownloadedImageHeight(fullImageHeight);
            Glide.with(context).load(url).override(screenWidth, fullImageHeight).into(image);
        }

        @Override
        public void recycle() {
            subscriptions.clear();
        }
    }
}
