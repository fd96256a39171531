/*
 * Chooses the home tab for the bottom bar: a social home tab carrying the feed content id when the
 * home module reports a social feed, otherwise the plain home tab.
 */
package com.cydanix.singlewikia.ui.bottombar;

import com.cydanix.singlewikia.ui.homefeed.HomeModuleDataProvider;

import javax.inject.Inject;

public class HomeBottomBarProvider {
    private final HomeModuleDataProvider dataProvider;

    @Inject
    public HomeBottomBarProvider(HomeModuleDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public BottomBarTab provide() {
        if (dataProvider.hasSocialFeed()) {
            return new SocialHomeBottomBarTab(dataProvider.getSocialFeedId());
        } else {
            return new HomeBottomBarTab();
        }
    }
}
