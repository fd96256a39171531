/*
 * Stand-in for the consent library's GdprManager, which no registry serves. It keeps the person's
 * consent choice in SharedPreferences; nobody has opted in while no choice is stored.
 */
package com.fandom.gdpr;

import android.content.Context;
import android.content.SharedPreferences;

public class GdprManager {

    private static final String PREFERENCES = "gdpr";
    private static final String KEY_OPT_IN = "user_opt_in";

    private final SharedPreferences preferences;

    public GdprManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean isUserOptIn() {
        return preferences.getBoolean(KEY_OPT_IN, false);
    }
}
