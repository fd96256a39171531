/*
 * Adds a left gap before each carousel item after the first, and outer insets on the first and
 * last items that center content capped at a max width, plus padding less the card's built-in
 * edge.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter.relatedcarousel.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class FeedRelatedCarouselSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int appCompatCardPadding;
    private final int feedItemMaxWidth;
    private final int spacing;
    private final int feedItemsPadding;

    public FeedRelatedCarouselSpacingDecoration(int spacing, int feedItemsPadding, int feedItemMaxWidth, DisplayMetrics displayMetrics) {
        this.spacing = spacing;
        this.feedItemsPadding = feedItemsPadding;
        this.feedItemMaxWidth = feedItemMaxWidth;
        // Two dp converted to pixels for the screen density, e.g. 4 px at density 2.
        this.appCompatCardPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        if (index == 0) {
            final int measuredWidth = parent.getMeasuredWidth();
            if (measuredWidth > feedItemMaxWidth) {
                // Half the excess width, e.g. a 1000 px list with an 800 px max gives 100 px, so
                // the items sit centered.
                outRect.left = (measuredWidth - feedItemMaxWidth) / 2;
            }
            outRect.left += feedItemsPadding - appCompatCardPadding;
            // Returns early so the first item gets no spacing gap on its left.
            return;
        } else if (index == parent.getAdapter().getItemCount() - 1) {
            final int measuredWidth = parent.getMeasuredWidth();
            if (measuredWidth > feedItemMaxWidth) {
                outRect.right = (measuredWidth - feedItemMaxWidth) / 2;
            }
            outRect.right += feedItemsPadding - appCompatCardPadding;
        }
        // The last item falls through to here too, so it gets the left gap as well as its right
        // inset.
        outRect.left = spacing;
    }
}
