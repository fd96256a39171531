package com.cydanix.library.ui.splash;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps a site's downloaded image between runs.
 */
public interface ImageStorage {

    /**
     * The stored image of the site, or null when none is stored for it.
     */
    @Nullable
    File getImage(String siteId);

    /**
     * Stores the image read from the stream as the site's image, downloaded from the URL, and
     * returns its file. The stream is closed.
     */
    File saveImage(String siteId, String url, InputStream image) throws IOException;
}
