package com.cydanix.commons.utils;

import android.content.Context;

/**
 * Tells tablets from phones by the screen's smallest width.
 */
public class TabletUtils {

    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    /* Hidden Utils constructor */
    private TabletUtils() {}

    public static boolean isInTabletMode(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
    }
}
