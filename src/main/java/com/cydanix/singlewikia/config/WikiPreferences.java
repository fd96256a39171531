package com.cydanix.singlewikia.config;

import android.content.Context;

import com.cydanix.commons.model.WikiData;
import com.cydanix.singlewikia.module.ConfigHelper;

import org.jetbrains.annotations.Nullable;

/**
 * The wiki this app is configured for.
 */
public class WikiPreferences {

    private final ConfigHelper configHelper;

    public WikiPreferences(Context context) {
        configHelper = new ConfigHelper(context);
    }

    public WikiData getWikiData() {
        return configHelper.getWikiData();
    }

    /**
     * The configured wiki when its domain is the given one, else null.
     */
    @Nullable
    public WikiData getWikiDataForDomain(String domain) {
        WikiData wikiData = getWikiData();
        return wikiData != null && wikiData.getDomain().equals(domain) ? wikiData : null;
    }
}
