/*
 * Stores a single image file in a directory and records in SharedPreferences which site id and URL
 * it came from. Saving overwrites that one file and its record, so getImage only ever returns the
 * image of the site saved last.
 */
package com.cydanix.singlewikia.ui.splash;

import android.content.SharedPreferences;

import com.cydanix.commons.utils.FileUtils;
import com.cydanix.library.ui.splash.ImageStorage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps one image file in the given directory; the preferences note which site and URL it holds.
 */
public class InternalImageStorage implements ImageStorage {

    private static final String IMAGE_FILE = "promo_image";
    private static final String KEY_SITE_ID = "promo_image_site_id";
    private static final String KEY_URL = "promo_image_url";

    private final File directory;
    private final SharedPreferences preferences;

    public InternalImageStorage(File directory, SharedPreferences preferences) {
        this.directory = directory;
        this.preferences = preferences;
    }

    @Nullable
    @Override
    public File getImage(String siteId) {
        File image = new File(directory, IMAGE_FILE);
        // Returns the file only when the stored site id matches and the file exists on disk; with
        // no stored id, equals against null gives false and so null is returned.
        return siteId.equals(preferences.getString(KEY_SITE_ID, null)) && image.exists() ? image : null;
    }

    @Override
    public File saveImage(String siteId, String url, InputStream image) throws IOException {
        File file = new File(directory, IMAGE_FILE);
        FileUtils.saveToFile(image, file);
        // The preferences are written after the file, and commit blocks until they are stored, so
        // the record names a site only once its image is saved; if saving the file throws, the old
        // record stays.
        preferences.edit()
                .putString(KEY_SITE_ID, siteId)
                .putString(KEY_URL, url)
                .commit();
        return file;
    }
}
