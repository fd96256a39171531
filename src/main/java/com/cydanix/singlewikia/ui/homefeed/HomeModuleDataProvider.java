/*
 * Reads from the app configuration whether the home screen has a social feed and, if so, its
 * content id for the current wiki's site id.
 */
package com.cydanix.singlewikia.ui.homefeed;

import com.google.common.base.Strings;
import com.cydanix.api.model.config.WikiConfigurationResponse;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.module.HomeSocialModule;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Singleton
public class HomeModuleDataProvider {

    @NotNull
    private final ConfigHelper configHelper;

    @Inject
    public HomeModuleDataProvider(@NotNull ConfigHelper configHelper) {
        this.configHelper = configHelper;
    }

    @Nullable
    public String getSocialFeedId() {
        HomeSocialModule homeSocialModule = configHelper.getHomeSocialModule();
        if (homeSocialModule != null) {
            WikiConfigurationResponse.FeedData feedData = homeSocialModule.getFeedDataForSiteId(configHelper.getWikiData().getId());
            return feedData != null ? feedData.getContentId() : null;
        }
        return null;
    }

    public boolean hasSocialFeed() {
        // An empty content id counts as no feed, the same as null.
        return !Strings.isNullOrEmpty(getSocialFeedId());
    }
}
