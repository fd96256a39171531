package com.cydanix.api.gson;

import com.google.gson.Gson;

/**
 * The one Gson instance that parses the API's answers and the app's stored JSON.
 */
public final class GsonSingleton {

    private static final Gson GSON = new Gson();

    private GsonSingleton() {
    }

    public static Gson get() {
        return GSON;
    }
}
