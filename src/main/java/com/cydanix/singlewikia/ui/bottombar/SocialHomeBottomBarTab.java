package com.cydanix.singlewikia.ui.bottombar;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.cydanix.api.model.config.WikiConfigurationResponse;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.module.ModulesHelper;
import com.cydanix.singlewikia.social.HomeSocialFeedFragment;

/**
 * The social feed tab: the feed of the given id, on the discussions domain of the wiki's forum
 * payload (none when the wiki has no forum payload).
 */
public class SocialHomeBottomBarTab implements BottomBarTab {

    private final String socialFeedId;

    public SocialHomeBottomBarTab(String socialFeedId) {
        this.socialFeedId = socialFeedId;
    }

    @Override
    public Fragment createFragment(Context context) {
        String siteId = String.valueOf(new ConfigHelper(context).getWikiData().getId());
        WikiConfigurationResponse.ForumPayload payload = new ModulesHelper(context).getForumPayloadForSiteId(siteId);
        return HomeSocialFeedFragment.newInstance(socialFeedId, payload != null ? payload.getDomain() : null);
    }
}
