/*
 * Base view holder for home feed cards. The constructor looks up the card's child views once,
 * sizes the avatar for tablet or phone, and shows the start discussion button only when the module
 * data provider enables discussions. Each bind styles the header by whether an image URL exists,
 * loads the image, toggles the title, description, divider and profile views, and subscribes card,
 * share and discussion clicks to the item click observer. Subclasses may override loadImage and
 * shouldBindProfileData, and they must call super.bind. recycle clears the click subscriptions and
 * the Glide request.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.jakewharton.rxbinding.view.RxView;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.utils.TabletUtils;
import com.cydanix.commons.view.AvatarView;
import com.cydanix.commons.view.FixedAspectRatioImageView;
import com.cydanix.commons.view.MaskImageView;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.library.ui.homefeed.FeedItemType;
import com.cydanix.library.ui.homefeed.ModuleDataProvider;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.ui.homefeed.adapter.featuredcarousel.HomeFeedAdapterUtils;

import org.jetbrains.annotations.NotNull;

import rx.Observer;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public abstract class FeedItemViewHolder<ItemT extends FeedItem> extends BaseViewHolder<ItemT> {

    /**
     * Receives every click event this holder emits: item, share, discussion and profile.
     */
    private final Observer<FeedItemClickInfo> itemClickObserver;

    protected final FrameLayout card;

    private final MaskImageView overflowButton;

    protected final FixedAspectRatioImageView image;

    private final FrameLayout imageWithForeground;

    protected final TextView contentType;

    protected final TextView title;

    protected final View bottomDivider;

    protected final TextView description;

    private final AvatarView creatorAvatar;

    protected final TextView creatorName;

    protected final TextView creationDate;

    private final ImageView shareButton;

    private final ImageView startDiscussionButton;

    /**
     * Collects the click subscriptions made during bind. recycle clears them, so they stop
     * delivering clicks once the holder is recycled.
     */
    protected final CompositeSubscription subscription;

    public FeedItemViewHolder(@NotNull View itemView, @NotNull Observer<FeedItemClickInfo> itemClickObserver,
                              @NotNull ModuleDataProvider moduleDataProvider) {
        super(itemView);

        this.itemClickObserver = Preconditions.checkNotNull(itemClickObserver);

        card = (FrameLayout) itemView.findViewById(R.id.feed_item_card);

        overflowButton = (MaskImageView) itemView.findViewById(R.id.overflow_button);

        image = (FixedAspectRatioImageView) itemView.findViewById(R.id.content_image);

        imageWithForeground = (FrameLayout) itemView.findViewById(R.id.content_image_with_foreground);

        contentType = (TextView) itemView.findViewById(R.id.content_type_label);

        title = (TextView) itemView.findViewById(R.id.content_title);

        bottomDivider = itemView.findViewById(R.id.bottom_divider);

        description = (TextView) itemView.findViewById(R.id.content_description);

        creatorAvatar = (AvatarView) itemView.findViewById(R.id.content_creator_avatar);

        creatorName = (TextView) itemView.findViewById(R.id.content_creator);

        creationDate = (TextView) itemView.findViewById(R.id.content_creation_date);

        shareButton = (ImageView) itemView.findViewById(R.id.content_share);

        startDiscussionButton = (ImageView) itemView.findViewById(R.id.content_start_discussion);

        subscription = new CompositeSubscription();

        boolean isTablet = TabletUtils.isInTabletMode(itemView.getContext());

        creatorAvatar.setUpAvatarSize(isTablet ? AvatarView.AvatarSize.MEDIUM_40_NO_BADGE : AvatarView.AvatarSize.SMALL_30_NO_BADGE, false);
        // This is decided once per holder at construction, not on each bind.
        startDiscussionButton.setVisibility(moduleDataProvider.isDiscussionEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    @CallSuper
    public void bind(@NotNull final ItemT feedItem) {
        // A null or empty image URL counts as no image and switches the header to its imageless
        // style.
        boolean hasImage = !Strings.isNullOrEmpty(feedItem.getImageUrl());
        setHeaderType(itemView.getContext(), hasImage);

        // Subclass hook that the photo holder replaces with an optimized, fit-center load.
        loadImage(itemView.getContext(), feedItem);

        contentType.setText(HomeFeedAdapterUtils.getContentTypeLabel(itemView.getContext(), feedItem));

        if (Strings.isNullOrEmpty(feedItem.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(feedItem.getTitle());
        }

        if (Strings.isNullOrEmpty(feedItem.getDescription())) {
            description.setVisibility(View.GONE);
        } else {
            description.setVisibility(View.VISIBLE);
            description.setText(feedItem.getDescription());
        }

        // The divider shows whenever at least one of the title and the description has text.
        if (Strings.isNullOrEmpty(feedItem.getTitle()) && Strings.isNullOrEmpty(feedItem.getDescription())) {
            bottomDivider.setVisibility(View.GONE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
        }

        // The three profile views share one visibility. Subclasses can veto them through
        // shouldBindProfileData even when profile data exists.
        if (shouldBindProfileData(feedItem)) {
            creatorAvatar.setVisibility(View.VISIBLE);
            creationDate.setVisibility(View.VISIBLE);
            creatorName.setVisibility(View.VISIBLE);
            bindProfile(feedItem);
        } else {
            creatorAvatar.setVisibility(View.GONE);
            creationDate.setVisibility(View.GONE);
            creatorName.setVisibility(View.GONE);
        }

        // The same observer receives three streams, each mapped to a FeedItemClickInfo of its own
        // type for this item.
        subscription.addAll(
                RxView.clicks(card).map(toFeedItemClickInfo(feedItem, FeedItemClickInfo.Type.ITEM)).subscribe(itemClickObserver),
                RxView.clicks(shareButton).map(toFeedItemClickInfo(feedItem, FeedItemClickInfo.Type.SHARE)).subscribe(itemClickObserver),
                RxView.clicks(startDiscussionButton).map(toFeedItemClickInfo(feedItem, FeedItemClickInfo.Type.DISCUSSION)).subscribe(itemClickObserver)
        );
    }

    /**
     * Default rule: profile views show only when the item carries profile data, and bindProfile
     * relies on that data being non-null.
     */
    protected boolean shouldBindProfileData(FeedItem item) {
        return item.getProfileData() != null;
    }

    private void bindProfile(FeedItem feedItem) {
        creatorAvatar.loadAvatar(feedItem.getProfileData().getAvatarUrl(), true);
        final PublishSubject<Void> creatorAvatarClickSubject = PublishSubject.create();
        // A touch listener stands in for a click listener. Each ACTION_DOWN emits once, and
        // returning false leaves the event for the avatar's own handling.
        creatorAvatar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    creatorAvatarClickSubject.onNext(null);
                }
                return false;
            }
        });
        // Added to the same composite, so recycle also ends profile click delivery.
        subscription.add(creatorAvatarClickSubject.map(toFeedItemClickInfo(feedItem, FeedItemClickInfo.Type.PROFILE))
                .subscribe(itemClickObserver));

        creatorName.setText(feedItem.getProfileData().getUsername());
    }

    protected Func1<Void, FeedItemClickInfo> toFeedItemClickInfo(final FeedItem feedItem,
                                                                  final FeedItemClickInfo.Type type) {
        return new Func1<Void, FeedItemClickInfo>() {
            @Override
            public FeedItemClickInfo call(Void aVoid) {
                // getAdapterPosition is read when the click happens, so the reported position
                // follows later moves of the item. feedItem and type are fixed at bind time.
                return new FeedItemClickInfo(getFeedItemType(), getAdapterPosition(), feedItem, type);
            }
        };
    }

    public abstract FeedItemType getFeedItemType();

    @Override
    public void recycle() {
        if (subscription != null && subscription.hasSubscriptions()) {
            // clear unsubscribes all of them but leaves the composite usable for the next bind,
            // unlike unsubscribe.
            subscription.clear();
        }

        // Cancels any pending image load into this view, so a late result cannot land on the next
        // item bound here.
        Glide.clear(image);
    }

    /**
     * With an image, the overflow icon and the label turn white over the picture, and the label
     * gets a content margin below it. Without one, they use darker colors, the image frame is
     * hidden and the margin is zero.
     */
    private void setHeaderType(Context context, boolean hasImage) {
        overflowButton.setMaskColor(ContextCompat.getColor(itemView.getContext(),
                hasImage ? R.color.white : R.color.wikia_color_5));
        overflowButton.setBackgroundResource(hasImage
                ? R.drawable.white_ripple_circle_selector
                : R.drawable.ripple_circle_selector);

        contentType.setTextColor(ContextCompat.getColor(itemView.getContext(),
                !hasImage ? R.color.wikia_color_6 : R.color.white));

        imageWithForeground.setVisibility(hasImage ? View.VISIBLE : View.GONE);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentType.getLayoutParams();
        int margin = context.getResources().getDimensionPixelSize(R.dimen.content_margin);
        layoutParams.bottomMargin = !hasImage ? 0 : margin;
    }

    protected void loadImage(Context context, ItemT feedItem) {
        // The default load center-crops the item's image URL and shows a placeholder color while
        // loading.
        Glide.with(context).load(feedItem.getImageUrl())
                .placeholder(R.color.wikia_color_2)
                .centerCrop()
                .into(image);
    }

    /**
     * Hook for subclasses to set the image's width-to-height ratio before super.bind loads it.
     */
    protected void setImageAspectRatio(float aspectRatio) {
        image.setAspectRatio(aspectRatio);
    }

}
