/*
 * Answers discussion questions from the forum payloads that ModulesHelper holds: the discussions
 * site id for a given domain, and whether discussions are on for the site id fixed at
 * construction.
 */
package com.cydanix.singlewikia.ui.homefeed;

import com.google.common.base.Preconditions;
import com.cydanix.api.model.config.WikiConfigurationResponse;
import com.cydanix.library.ui.homefeed.ModuleDataProvider;
import com.cydanix.singlewikia.module.ModulesHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefaultModuleDataProvider implements ModuleDataProvider {

    @NotNull
    private final ModulesHelper modulesHelper;
    @NotNull
    private final String siteId;


    public DefaultModuleDataProvider(@NotNull ModulesHelper modulesHelper, @NotNull String siteId) {
        // Both arguments are checked at once, so a null fails here with NullPointerException
        // rather than on first use.
        this.modulesHelper = Preconditions.checkNotNull(modulesHelper);
        this.siteId = Preconditions.checkNotNull(siteId);
    }

    @Nullable
    @Override
    public String getDiscussionsSiteId(String domain) {
        WikiConfigurationResponse.ForumPayload forumPayload = modulesHelper.getForumPayloadForDomain(domain);
        // Null when the domain has no forum payload.
        return forumPayload != null ? forumPayload.getSiteId() : null;
    }

    @Override
    public boolean isDiscussionEnabled() {
        return modulesHelper.getForumPayloadForSiteId(siteId) != null;
    }
}
