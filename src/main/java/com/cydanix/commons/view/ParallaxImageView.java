/*
 * Image view that shifts its content vertically as the view moves across the screen, giving a
 * parallax effect. The caller sets the loaded image's height, and onMeasure works out from it how
 * far the content may scroll. A scroll listener is added on attach and removed on detach, and it
 * sets scrollY from the view's distance to the screen's vertical centre.
 */
package com.cydanix.commons.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import org.jetbrains.annotations.Nullable;

@SuppressLint("AppCompatCustomView")
public class ParallaxImageView extends ImageView {

    /**
     * Stays 0 until setDownloadedImageHeight is called, and no scrolling happens while it is 0.
     */
    private int downloadedImageHeight = 0;
    private int height;
    private int maxImageScroll = 0;

    private ViewTreeObserver.OnScrollChangedListener onScrollChangedListener;

    public ParallaxImageView(Context context) {
        super(context);
    }

    public ParallaxImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDownloadedImageHeight(int downloadedImageHeight) {
        this.downloadedImageHeight = downloadedImageHeight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        final int screenCenterY = getResources().getDisplayMetrics().heightPixels / 2;
        final int[] location = new int[2];

        onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Does nothing until an image height is set and the image is taller than the view.
                if (isNotPrepared()) {
                    return;
                }

                getLocationOnScreen(location);
                setImageScrollY(screenCenterY, location[1]);
            }
        };

        getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
    }

    private void setImageScrollY(int screenCenterY, int locationY) {
        // Worked example: a 2000 px screen has its centre at 1000, and a 400 px view at y 200 has
        // its centre at 400. That gives a displacement of 600 and a fraction of 600/1200 = 0.5.
        // With an 800 px image maxImageScroll is 200, so scrollY becomes 100. A view below centre
        // gets negative scroll.
        int imageCenterY = locationY + (height / 2);
        int screenDisplacement = screenCenterY - imageCenterY;
        float percentDisplacement = 1.0f * screenDisplacement / (screenCenterY + height / 2);
        int scrollY = (int) (percentDisplacement * maxImageScroll);
        setScrollY(scrollY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removing the listener on detach keeps the view tree from holding a reference to this
        // view after it leaves the window.
        getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
    }

    private boolean isNotPrepared() {
        return maxImageScroll <= 0 || downloadedImageHeight == 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Half the extra image height, because the content moves both up and down from centre; a
        // new downloadedImageHeight only takes effect at the next measure.
        maxImageScroll = (downloadedImageHeight - height) / 2;
    }
}
