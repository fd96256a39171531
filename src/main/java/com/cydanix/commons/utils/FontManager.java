package com.cydanix.commons.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typefaces the screens use, taken from the machine's fonts.
 */
public class FontManager {

    /* Hidden Utils constructor */
    private FontManager() {}

    public static Typeface getMediumTypeface(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }
}
