package com.cydanix.commons.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import org.jetbrains.annotations.Nullable;

/**
 * The feed's vertical list, which holds horizontal lists (the carousels) as rows. It takes part in
 * the CoordinatorLayout's nested scrolling, as RecyclerView does.
 */
public class NestedRecyclerView extends RecyclerView {

    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
