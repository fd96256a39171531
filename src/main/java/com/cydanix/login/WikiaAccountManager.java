/*
 * Stand-in for the sign-in service's account manager: it keeps the signed-in user (id, name) in
 * SharedPreferences. There is no sign-in screen in this part of the app.
 */
package com.cydanix.login;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.Nullable;

public class WikiaAccountManager {

    private static final String PREFERENCES = "wikia_account";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";

    private final SharedPreferences preferences;

    private WikiaAccountManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The state lives in SharedPreferences, so every instance sees the same user.
     */
    public static WikiaAccountManager get(Context context) {
        return new WikiaAccountManager(context);
    }

    /**
     * Null while nobody is signed in.
     */
    @Nullable
    public String getUserId() {
        return preferences.getString(KEY_USER_ID, null);
    }

    /**
     * Stores the signed-in user; a null id signs the user out.
     */
    public void setUser(@Nullable String userId, @Nullable String userName) {
        preferences.edit()
                .putString(KEY_USER_ID, userId)
                .putString(KEY_USER_NAME, userName)
                .apply();
    }
}
