package com.cydanix.commons.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import org.jetbrains.annotations.Nullable;

/**
 * Header placed in a RecyclerView row. As the list scrolls it reports how far its top has moved
 * out of the list's view: 0 while it is fully shown, its height once it has scrolled away.
 */
public class ParallaxHeader extends FrameLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(int offset);
    }

    @Nullable
    private OnOffsetChangedListener onOffsetChangedListener;

    @Nullable
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (onOffsetChangedListener != null) {
                onOffsetChangedListener.onOffsetChanged(getOffset());
            }
        }
    };

    public ParallaxHeader(Context context) {
        super(context);
    }

    public ParallaxHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * null stops the reports.
     */
    public void setOnOffsetChangedListener(@Nullable OnOffsetChangedListener onOffsetChangedListener) {
        this.onOffsetChangedListener = onOffsetChangedListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        recyclerView = (RecyclerView) parent;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(onScrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(onScrollListener);
            recyclerView = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * This view's top in the list's coordinates, negated and kept within 0 and the height.
     */
    private int getOffset() {
        int top = 0;
        View view = this;
        while (view != recyclerView) {
            top += view.getTop();
            ViewParent parent = view.getParent();
            // A row the list has taken out for a moment has no parent; it counts as shown.
            if (!(parent instanceof View)) {
                return 0;
            }
            view = (View) parent;
        }
        return Math.min(Math.max(-top, 0), getHeight());
    }
}
