/*
 * Tints an image view so that its drawable acts as a mask: setMaskColor keeps the drawable's shape
 * and fills it with one colour.
 */
package com.cydanix.commons.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.jetbrains.annotations.Nullable;

/**
 * Image view whose drawable is used as a mask: setMaskColor paints the drawable's shape in one
 * colour.
 */
@SuppressLint("AppCompatCustomView")
public class MaskImageView extends ImageView {

    public MaskImageView(Context context) {
        super(context);
    }

    public MaskImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaskColor(@ColorInt int color) {
        // SRC_IN keeps the colour only where the drawable is opaque. Transparent areas stay clear,
        // and the drawable's own colours are replaced.
        setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
