package com.cydanix.commons.utils;

import android.content.Context;

import com.cydanix.api.model.image.OptimizedImage;
import com.cydanix.api.vignette.Vignette;

/**
 * Asks the image service for images no bigger than the screen can show. Images from elsewhere are
 * loaded as they are.
 */
public class ImageOptimizer {

    private final Context context;

    public ImageOptimizer(Context context) {
        this.context = context;
    }

    /**
     * An image service URL scaled to twice the screen's width (the service keeps the image's
     * proportions, so its width and height are not needed for that); any other URL unchanged.
     */
    public OptimizedImage optimizeToDoubleScreenWidth(String url, int width, int height) {
        if (!Vignette.isVignette(url)) {
            return new OptimizedImage(url);
        }
        int targetWidth = 2 * context.getResources().getDisplayMetrics().widthPixels;
        return new OptimizedImage(new Vignette(url)
                .mode(Vignette.VignetteMode.SCALE_TO_WIDTH)
                .size(targetWidth, 0)
                .getUrl());
    }
}
