/*
 * Lets the discussions code open the invite friends screen. getInviteFriendsIntent builds that
 * screen's intent with DEEP_LINK as its source context, whatever context calls it.
 */
package com.cydanix.singlewikia;

import android.content.Context;
import android.content.Intent;

import com.cydanix.discussions.invitefriends.InviteFriendsBridge;
import com.cydanix.library.ui.invitefriends.InviteFriendsActivity;
import com.cydanix.library.ui.invitefriends.InviteFriendsPresenter;
import com.cydanix.singlewikia.manager.InviteFriendsModalManager;

public class DiscussionsInviteFriendsBridge implements InviteFriendsBridge {

    private final InviteFriendsModalManager inviteFriendsModalManager;

    public DiscussionsInviteFriendsBridge(InviteFriendsModalManager inviteFriendsModalManager) {
        this.inviteFriendsModalManager = inviteFriendsModalManager;
    }

    @Override
    public Intent getInviteFriendsIntent(Context context) {
        // The source is always DEEP_LINK here, so screens opened this way carry DEEP_LINK rather
        // than FEED.
        return InviteFriendsActivity.getInviteFriendsIntent(context, InviteFriendsPresenter.SourceContext.DEEP_LINK);
    }
}
