/*
 * Returns fixed feed positions for the articles and invite friends module rows, which do not
 * change at runtime.
 */
package com.cydanix.singlewikia.ab;

import com.cydanix.library.ui.homefeed.FeedVariablesProvider;

/**
 * Fixed positions of the home feed's module rows.
 */
public class HomeFeedVariablesProvider implements FeedVariablesProvider {

    /**
     * The articles row at 2 comes before the invite friends row at 4.
     */
    private static final int ARTICLES_ITEM_POSITION = 2;
    private static final int INVITE_FRIENDS_ITEM_POSITION = 4;

    @Override
    public int getViewInviteFriendsFeedItemPosition() {
        return INVITE_FRIENDS_ITEM_POSITION;
    }

    @Override
    public int getViewArticlesItemPosition() {
        return ARTICLES_ITEM_POSITION;
    }
}
