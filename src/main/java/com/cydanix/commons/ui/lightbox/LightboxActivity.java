/*
 * Builds the intent that opens the full-screen image viewer, putting each argument in as an extra
 * under its own KEY_ constant. Any code that reads these extras must use the same constants.
 */
package com.cydanix.commons.ui.lightbox;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.cydanix.api.model.discussion.ContentImage;

import java.util.Date;

/**
 * The full-screen image viewer. Its screen is another part of the program; here it is the target
 * of getLightboxIntent, which carries every argument as an extra.
 */
public class LightboxActivity extends AppCompatActivity {

    /**
     * These strings are the extras' names inside the intent. The mode travels as a Serializable
     * extra, because every enum is Serializable.
     */
    public static final String KEY_MODE = "mode";
    public static final String KEY_SITE_DOMAIN = "siteDomain";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_AUTHOR = "author";
    public static final String KEY_ARTICLE = "article";
    public static final String KEY_DATE = "date";
    public static final String KEY_SHARE_TEXT = "shareText";

    /**
     * Nothing here checks for null; a null argument is stored as a null extra under its key.
     */
    public static Intent getLightboxIntent(LightboxMode mode, Context context, String siteDomain,
                                           ContentImage image, String author, String article,
                                           Date date, String shareText) {
        return new Intent(context, LightboxActivity.class)
                .putExtra(KEY_MODE, mode)
                .putExtra(KEY_SITE_DOMAIN, siteDomain)
                .putExtra(KEY_IMAGE, image)
                .putExtra(KEY_AUTHOR, author)
                .putExtra(KEY_ARTICLE, article)
                .putExtra(KEY_DATE, date)
                .putExtra(KEY_SHARE_TEXT, shareText);
    }
}
