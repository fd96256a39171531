/*
 * Shows one carousel cell, an image with an optional title, and forwards taps as click info.
 * Sizing and title visibility are set once in the constructor from the parameters. bind fills the
 * text, either starts an image load or shows the placeholder color, and attaches the click stream.
 * loadImage asks for a square, zoom-cropped image when the URL is a Vignette one.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter.relatedcarousel.viewholder;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.api.vignette.Vignette;
import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.library.ui.homefeed.adapter.FeedRelatedCarouselItem;
import com.cydanix.library.ui.homefeed.adapter.carousel.FeedCarouselParameters;
import com.cydanix.singlewikia.R;

import org.jetbrains.annotations.NotNull;

import rx.Observer;
import rx.functions.Func1;

public class FeedRelatedCarouselItemViewHolder extends BaseViewHolder<FeedRelatedCarouselItem> {

    private final ImageView imageView;
    private final TextView textView;
    private final Observer<FeedItemClickInfo> itemClickObserver;
    private final FeedCarouselParameters parameters;

    public FeedRelatedCarouselItemViewHolder(@NotNull View parent, FeedCarouselParameters parameters, Observer<FeedItemClickInfo> itemClickObserver) {
        super(parent);
        imageView = (ImageView) parent.findViewById(R.id.content_image);
        textView = (TextView) parent.findViewById(R.id.content_title);
        this.itemClickObserver = itemClickObserver;
        this.parameters = parameters;
        // The cell's width is set to the image dimension in pixels, so cells in one carousel are
        // equally wide; this needs the inflated view to already have layout params.
        int imageSize = parent.getContext().getResources().getDimensionPixelSize(parameters.getImageSize());
        parent.getLayoutParams().width = imageSize;
        if (parameters.isItemTitleVisible()) {
            textView.setVisibility(View.VISIBLE);
            final int itemTitleSize = parent.getContext().getResources().getDimensionPixelSize(parameters.getItemTitleSize());
            // The size is given in raw pixels because getDimensionPixelSize has already applied
            // density; the default sp unit would scale it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTitleSize);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(@NotNull final FeedRelatedCarouselItem item) {
        FeedItem feedItem = item.getFeedItem();
        textView.setText(feedItem.getTitle());

        if (feedItem.getImageUrl() != null) {
            loadImage(feedItem);
        } else {
            // With no image URL, the cell shows the same color as the loading placeholder, and a
            // load still pending from an earlier item is cancelled.
            Glide.clear(imageView);
            imageView.setImageResource(R.color.wikia_color_3);
        }
        // A new click subscription is made on each bind; the mapped info takes the item type from
        // the parameters and the parent position stored in the item when the outer carousel was
        // bound.
        RxView.clicks(itemView).map(new Func1<Void, FeedItemClickInfo>() {
            @Override
            public FeedItemClickInfo call(Void aVoid) {
                return new FeedItemClickInfo(parameters.getFeedItemType(),
                    item.getParentPosition(),
                    item.getFeedItem(),
                    FeedItemClickInfo.Type.ITEM);
            }
        }).subscribe(itemClickObserver);
    }

    protected void loadImage(FeedItem feedItem) {
        // Two thirds of the image dimension, in integer math: a 150 px size gives 2 * 150 / 3 =
        // 100 px, and 100 px gives 200 / 3 = 66 px.
        int retinaCroppedSize = 2 * itemView.getResources().getDimensionPixelSize(parameters.getImageSize()) / 3;
        String vignetteUrl = feedItem.getImageUrl();
        // Only Vignette URLs are rewritten; any other URL loads as given, and centerCrop fits the
        // result to the view.
        if (Vignette.isVignette(vignetteUrl)) {
            vignetteUrl = getVignetteUrl(feedItem, retinaCroppedSize);
        }
        Glide.with(itemView.getContext()).load(vignetteUrl)
            .placeholder(R.color.wikia_color_3)
            .centerCrop()
            .into(imageView);
    }

    protected String getVignetteUrl(FeedItem feedItem, int retinaCroppedSize) {
        return new Vignette(feedItem.getImageUrl())
            .mode(Vignette.VignetteMode.ZOOM_CROP)
            .size(retinaCroppedSize, retinaCroppedSize)
            .getUrl();
    }
}
