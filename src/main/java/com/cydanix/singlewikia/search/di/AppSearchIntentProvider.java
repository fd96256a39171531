/*
 * Implements the search intent provider and keeps the context passed in at construction.
 */
package com.cydanix.singlewikia.search.di;

import android.content.Context;

import com.cydanix.library.ui.search.SearchIntentProvider;

public class AppSearchIntentProvider implements SearchIntentProvider {

    private final Context context;

    public AppSearchIntentProvider(Context context) {
        this.context = context;
    }
}
