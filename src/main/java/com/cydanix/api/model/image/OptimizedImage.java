package com.cydanix.api.model.image;

/**
 * The URL to load an image from, after ImageOptimizer chose its size.
 */
public class OptimizedImage {

    private final String uriString;

    public OptimizedImage(String uriString) {
        this.uriString = uriString;
    }

    public String getUriString() {
        return uriString;
    }
}
