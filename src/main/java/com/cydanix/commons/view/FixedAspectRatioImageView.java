package com.cydanix.commons.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.jetbrains.annotations.Nullable;

/**
 * Image view whose height follows its width: height = width / aspect ratio. The ratio is 16:9
 * until setAspectRatio gives another.
 */
@SuppressLint("AppCompatCustomView")
public class FixedAspectRatioImageView extends ImageView {

    private static final float DEFAULT_ASPECT_RATIO = 16f / 9f;

    private float aspectRatio = DEFAULT_ASPECT_RATIO;

    public FixedAspectRatioImageView(Context context) {
        super(context);
    }

    public FixedAspectRatioImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedAspectRatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Width divided by height, for example 1.77 for a wide image and 1 for a square one.
     */
    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.round(width / aspectRatio);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
