/*
 * Provides only the intent builder for a profile screen, with the extra keys public so the
 * receiving side can read each value back.
 */
package com.cydanix.singlewikia.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.Nullable;

/**
 * A user's profile. Its screen is another part of the program; here it is only the target of its
 * intent.
 */
public class ProfileActivity extends Activity {

    public static final String EXTRA_DOMAIN = "domain";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_AVATAR_URL = "avatarUrl";
    public static final String EXTRA_SITE_ID = "siteId";
    public static final String EXTRA_SOURCE = "source";

    /**
     * Each argument becomes an extra under its matching key. A null source still stores the key,
     * with a null string value, rather than leaving it out.
     */
    public static Intent getProfileIntent(Context context, String domain, String userId, String userName,
                                          String avatarUrl, String siteId, @Nullable String source) {
        return new Intent(context, ProfileActivity.class)
                .putExtra(EXTRA_DOMAIN, domain)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_USER_NAME, userName)
                .putExtra(EXTRA_AVATAR_URL, avatarUrl)
                .putExtra(EXTRA_SITE_ID, siteId)
                .putExtra(EXTRA_SOURCE, source);
    }
}
