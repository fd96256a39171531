/*
 * Spaces home feed items in a RecyclerView and centers regular cards when the list is wider than
 * maxWidth. Items are told apart by string tags read from resources. A featured item at position 0
 * gets no offsets, and carousels and module items get only vertical spacing.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydanix.singlewikia.R;

public class FeedItemsSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int topSpacing;
    private final int maxWidth;

    private final String relatedContentCarouselTag;
    private final String moduleItemTag;
    private final String featuredItemTag;

    public FeedItemsSpacingDecoration(Context context, int maxWidth) {
        horizontalSpacing = context.getResources().getDimensionPixelSize(R.dimen.content_spacing_horizontal);
        verticalSpacing = context.getResources().getDimensionPixelSize(R.dimen.content_spacing_vertical);
        topSpacing = context.getResources().getDimensionPixelSize(R.dimen.content_spacing_top);
        this.maxWidth = maxWidth;
        relatedContentCarouselTag = context.getString(R.string.related_content_carousel_tag);
        moduleItemTag = context.getString(R.string.module_item_tag);
        featuredItemTag = context.getString(R.string.featured_item_tag);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        if (position == 0 && featuredItemTag.equals(view.getTag())) {
            return;
        }

        // extra top spacing for the first regular item
        if (position == 1 || (position == 0 && !featuredItemTag.equals(view.getTag()))) {
            outRect.top = topSpacing;
        }

        // Gone views keep the top spacing set above but get no bottom or side spacing.
        if (view.getVisibility() == View.GONE) {
            return;
        }

        outRect.bottom = verticalSpacing;

        // Carousels and module items keep the full width, with no side insets.
        if (relatedContentCarouselTag.equals(view.getTag()) || moduleItemTag.equals(view.getTag())) {
            return;
        }

        int recyclerViewWidth = parent.getMeasuredWidth();
        outRect.left = horizontalSpacing;
        outRect.right = horizontalSpacing;
        // Example: a 1200 px list with maxWidth 800 adds 200 px to each side on top of
        // horizontalSpacing, so the cards sit within a centered 800 px band.
        if (recyclerViewWidth > maxWidth) {
            int horizontalMargin = (recyclerViewWidth - maxWidth) / 2;
            outRect.left += horizontalMargin;
            outRect.right += horizontalMargin;
        }
    }

}
