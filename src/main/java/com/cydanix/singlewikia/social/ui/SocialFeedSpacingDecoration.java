/*
 * Adds a bottom gap under each row of a RecyclerView, read once from a dimension resource as whole
 * pixels.
 */
package com.cydanix.singlewikia.social.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydanix.singlewikia.R;

/**
 * Puts the same space below every row of the social feed.
 */
public class SocialFeedSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SocialFeedSpacingDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.social_feed_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left, top and right stay zero and only the bottom offset is set, including under the
        // last row.
        outRect.set(0, 0, 0, spacing);
    }
}
