/*
 * Wraps the home social part of the configuration and looks up its feeds map by site id.
 */
package com.cydanix.singlewikia.module;

import com.cydanix.api.model.config.WikiConfigurationResponse;

import org.jetbrains.annotations.Nullable;

/**
 * The configuration's home social module: which social feed each site shows.
 */
public class HomeSocialModule {

    private final WikiConfigurationResponse.HomeSocial homeSocial;

    public HomeSocialModule(WikiConfigurationResponse.HomeSocial homeSocial) {
        this.homeSocial = homeSocial;
    }

    @Nullable
    public WikiConfigurationResponse.FeedData getFeedDataForSiteId(int siteId) {
        if (homeSocial.getFeeds() == null) {
            return null;
        }
        // The map's keys are strings, so the int id is converted first: site id 42 looks up "42",
        // and an absent key gives null.
        return homeSocial.getFeeds().get(String.valueOf(siteId));
    }
}
