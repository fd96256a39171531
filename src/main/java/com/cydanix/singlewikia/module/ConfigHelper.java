/*
 * Loads and parses the wiki configuration on every call, with no caching, and derives the wiki
 * data and the home social module from it. Read failures are logged and replaced by an empty
 * configuration object.
 */
package com.cydanix.singlewikia.module;

import android.content.Context;
import android.util.Log;

import com.cydanix.api.gson.GsonSingleton;
import com.cydanix.api.model.config.WikiConfigurationResponse;
import com.cydanix.commons.di.qualifier.ForApplication;
import com.cydanix.commons.model.WikiData;
import com.cydanix.commons.utils.FileUtils;

import java.io.IOException;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

/**
 * Reads the wiki's configuration: a copy saved in the app's files under CONFIGURATION_FILE takes
 * precedence over the asset of that name.
 */
public class ConfigHelper {

    public static final String CONFIGURATION_FILE = "wiki_configuration.json";

    private static final String TAG = "ConfigHelper";

    private final Context context;

    @Inject
    public ConfigHelper(@ForApplication Context context) {
        // Keeping the application context means the helper never holds on to a shorter-lived
        // context such as an activity.
        this.context = context.getApplicationContext();
    }

    public WikiConfigurationResponse getConfiguration() {
        try {
            // The internal file is tried first, and only a null result falls back to the bundled
            // asset, so a saved copy hides the asset entirely.
            String json = FileUtils.loadInternalFile(context, CONFIGURATION_FILE);
            if (json == null) {
                json = FileUtils.loadAsset(context, CONFIGURATION_FILE);
            }
            return GsonSingleton.get().fromJson(json, WikiConfigurationResponse.class);
        } catch (IOException e) {
            Log.e(TAG, "Cannot read the wiki configuration", e);
            // An IOException from either read gives an empty response instead of an exception.
            return new WikiConfigurationResponse();
        }
    }

    public WikiData getWikiData() {
        return getConfiguration().getWiki();
    }

    @Nullable
    public HomeSocialModule getHomeSocialModule() {
        WikiConfigurationResponse.Modules modules = getConfiguration().getModules();
        if (modules == null || modules.getHomeSocial() == null) {
            return null;
        }
        return new HomeSocialModule(modules.getHomeSocial());
    }
}
