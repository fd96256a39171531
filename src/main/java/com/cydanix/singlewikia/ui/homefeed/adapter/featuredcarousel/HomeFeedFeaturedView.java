/*
 * Builds one featured feed card from an inflated layout and fills it from a feed item with a
 * label, a title and a remotely loaded image. The carousel and grid adapters create it and call
 * setupItem once per item, and the carousel reads getImage to scale the picture.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter.featuredcarousel;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.api.model.homefeed.FeedWebArticle;
import com.cydanix.singlewikia.R;

public class HomeFeedFeaturedView extends FrameLayout {

    private final TextView type;
    private final TextView title;
    private final ImageView image;
    private final View indicatorMargin;
    public HomeFeedFeaturedView(Context context) {
        this(context, null);
    }

    public HomeFeedFeaturedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeFeedFeaturedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this frame, so the lookups below find the children of the featured item
        // layout.
        inflate(getContext(), R.layout.home_feed_featured_item, this);
        type = (TextView) findViewById(R.id.content_type_label);
        title = (TextView) findViewById(R.id.content_title);
        image = (ImageView) findViewById(R.id.home_feed_featured_image);
        indicatorMargin = findViewById(R.id.indicator_margin);
    }

    public void setupItem(FeedItem feedItem, boolean addExtraCenterMarginToEnableOtherItemsTouches) {
        boolean isWebArticle = feedItem instanceof FeedWebArticle;
        // Web articles show their attribution as the label; other items get a label derived from
        // their content type.
        if (isWebArticle) {
            type.setText(((FeedWebArticle) feedItem).getAttribution());
        } else {
            type.setText(HomeFeedAdapterUtils.getContentTypeLabel(getContext(), feedItem));
        }

        if (TextUtils.isEmpty(feedItem.getTitle())) {
            title.setVisibility(GONE);
        } else {
            if (isWebArticle) {
                boolean isTwitterAttribution = ((FeedWebArticle) feedItem).isTwitterAttribution();
                // Twitter-attributed articles show the description instead of the title; either
                // text is parsed as HTML and flattened to plain text, which drops the markup.
                title.setText(Html.fromHtml(isTwitterAttribution ? feedItem.getDescription() : feedItem.getTitle()).toString());
            } else {
                title.setText(feedItem.getTitle());
            }
        }

        indicatorMargin.setVisibility(addExtraCenterMarginToEnableOtherItemsTouches ? VISIBLE : GONE);

        // Loads the item image cropped to fill the view, shows a solid colour placeholder until it
        // arrives, and caches the source download on disk.
        Glide.with(getContext())
                .load(feedItem.getImageUrl())
                .centerCrop()
                .placeholder(R.color.wikia_color_2)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(image);
    }

    public ImageView getImage() {
        return image;
    }
}
