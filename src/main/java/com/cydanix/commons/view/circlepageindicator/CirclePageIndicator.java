/*
 * Shows one oval dot per ViewPager page and colours the dot of the current page. setViewPager
 * builds the dots from the adapter's count and registers a page listener. onPageSelected then
 * calls selectDot, which repaints every dot. Dots are built only in setViewPager, so the dot count
 * follows the adapter's count at that call.
 */
package com.cydanix.commons.view.circlepageindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.cydanix.library.R;

import org.jetbrains.annotations.Nullable;

/**
 * A row of dots under a ViewPager: one per page, the current page's dot selected and drawn in its
 * own colour.
 */
public class CirclePageIndicator extends LinearLayout {

    @Nullable
    private ViewPager viewPager;

    /**
     * Kept as one instance in a field so the same object can be removed when the pager is
     * replaced.
     */
    private final ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Builds the dots from the pager's adapter, which must be set first, and follows its page
     * changes from then on.
     */
    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager so its page changes stop moving these dots.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(onPageChangeListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(onPageChangeListener);

        // Clears the old dots so that a second call does not add a second set.
        removeAllViews();
        int dotSize = getResources().getDimensionPixelSize(R.dimen.page_indicator_dot_size);
        int dotMargin = getResources().getDimensionPixelSize(R.dimen.page_indicator_dot_margin);
        // The adapter must already be set here. With zero pages no dots are added.
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);
            // Each dot gets its own drawable, because selectDot recolours the backgrounds one at a
            // time.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            dot.setBackground(circle);
            addView(dot, params);
        }
        selectDot(viewPager.getCurrentItem());
    }

    /**
     * Example: with 4 dots and position 2, dot 2 is selected and gets the selected colour, and the
     * others get the plain one. A position outside the dots leaves every dot unselected.
     */
    private void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            dot.setSelected(i == position);
            ((GradientDrawable) dot.getBackground()).setColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.page_indicator_selected : R.color.page_indicator));
        }
    }
}
