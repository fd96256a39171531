/*
 * Searches the configuration's forum payload list for the first payload whose site id or domain
 * equals the argument. The list is reloaded through ConfigHelper on every lookup. A missing
 * modules section or forum list acts as an empty list, so lookups then return null.
 */
package com.cydanix.singlewikia.module;

import android.content.Context;

import com.cydanix.api.model.config.WikiConfigurationResponse;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Finds the forum payloads of the wiki's configuration by site id or by domain.
 */
public class ModulesHelper {

    private final ConfigHelper configHelper;

    public ModulesHelper(Context context) {
        // This constructor builds its own ConfigHelper from the given context.
        this(new ConfigHelper(context));
    }

    public ModulesHelper(ConfigHelper configHelper) {
        this.configHelper = configHelper;
    }

    @Nullable
    public WikiConfigurationResponse.ForumPayload getForumPayloadForSiteId(String siteId) {
        for (WikiConfigurationResponse.ForumPayload payload : getForumPayloads()) {
            // The first match wins when payloads repeat a site id. Payloads with no site id are
            // skipped, and a null argument matches none.
            if (payload.getSiteId() != null && payload.getSiteId().equals(siteId)) {
                return payload;
            }
        }
        return null;
    }

    @Nullable
    public WikiConfigurationResponse.ForumPayload getForumPayloadForDomain(String domain) {
        for (WikiConfigurationResponse.ForumPayload payload : getForumPayloads()) {
            if (payload.getDomain() != null && payload.getDomain().equals(domain)) {
                return payload;
            }
        }
        return null;
    }

    private List<WikiConfigurationResponse.ForumPayload> getForumPayloads() {
        WikiConfigurationResponse.Modules modules = configHelper.getConfiguration().getModules();
        if (modules == null || modules.getForum() == null) {
            return Collections.emptyList();
        }
        return modules.getForum();
    }
}
