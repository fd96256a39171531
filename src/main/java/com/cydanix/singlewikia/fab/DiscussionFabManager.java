package com.cydanix.singlewikia.fab;

import com.cydanix.commons.fab.FabManager;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.module.ModulesHelper;

/**
 * Shows the button that starts a discussion on sites whose forum the configuration names.
 */
public class DiscussionFabManager implements FabManager {

    private final ConfigHelper configHelper;

    public DiscussionFabManager(ConfigHelper configHelper) {
        this.configHelper = configHelper;
    }

    @Override
    public boolean isFabVisible(String siteId) {
        return new ModulesHelper(configHelper).getForumPayloadForSiteId(siteId) != null;
    }
}
