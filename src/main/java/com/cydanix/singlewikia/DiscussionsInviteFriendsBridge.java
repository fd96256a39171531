package com.cydanix.singlewikia;

import com.cydanix.discussions.invitefriends.InviteFriendsBridge;
import com.cydanix.singlewikia.manager.InviteFriendsModalManager;

public class DiscussionsInviteFriendsBridge implements InviteFriendsBridge {

    private final InviteFriendsModalManager inviteFriendsModalManager;

    public DiscussionsInviteFriendsBridge(InviteFriendsModalManager inviteFriendsModalManager) {
        this.inviteFriendsModalManager = inviteFriendsModalManager;
    }
}
