/*
 * Backs the category storage with one private SharedPreferences file, opened once in the
 * constructor and kept for the object's lifetime.
 */
package com.cydanix.discussions.helper.categories;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydanix.discussions.java.categories.CategoryStorage;

/**
 * Keeps the discussion categories in SharedPreferences.
 */
public class SharedPreferencesCategoryStorage implements CategoryStorage {

    private static final String PREFERENCES = "discussion_categories";

    private final SharedPreferences preferences;

    public SharedPreferencesCategoryStorage(Context context) {
        // Every instance opens the same named file, so separate instances see the same stored
        // values.
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
