package com.cydanix.api.vignette;

import java.net.URI;

/**
 * A URL of the image service (host vignette.cydanix.com), which serves an image scaled or cropped
 * when the URL's path ends in a transformation: "/scale-to-width/<width>" or
 * "/zoom-crop/width/<width>/height/<height>". The query, if any, is kept after it.
 */
public class Vignette {

    private static final String HOST = "vignette.cydanix.com";

    public enum VignetteMode {
        SCALE_TO_WIDTH,
        ZOOM_CROP
    }

    private final String url;
    private int width;
    private int height;
    private VignetteMode mode = VignetteMode.SCALE_TO_WIDTH;

    public Vignette(String url) {
        this.url = url;
    }

    public static boolean isVignette(String url) {
        if (url == null) {
            return false;
        }
        try {
            final String host = new URI(url).getHost();
            return host != null && (host.equals(HOST) || host.endsWith("." + HOST));
        } catch (Exception e) {
            return false;
        }
    }

    public Vignette size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Vignette mode(VignetteMode mode) {
        this.mode = mode;
        return this;
    }

    public String getUrl() {
        final int queryStart = url.indexOf('?');
        final String path = queryStart < 0 ? url : url.substring(0, queryStart);
        final String query = queryStart < 0 ? "" : url.substring(queryStart);
        final String transformation = mode == VignetteMode.ZOOM_CROP
                ? "/zoom-crop/width/" + width + "/height/" + height
                : "/scale-to-width/" + width;
        return path + transformation + query;
    }
}
