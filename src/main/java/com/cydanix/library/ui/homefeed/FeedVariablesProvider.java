/*
 * Supplies the input indices where the converter adds its modules.
 */
package com.cydanix.library.ui.homefeed;

public interface FeedVariablesProvider {

    int getViewInviteFriendsFeedItemPosition();

    int getViewArticlesItemPosition();

}
