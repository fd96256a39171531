package com.cydanix.singlewikia.actions.factory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cydanix.discussions.invitefriends.InviteFriendsBridge;

import org.jetbrains.annotations.Nullable;

/**
 * Intents for the app's own action links, /action/<name> on any host. The one action is inviting
 * friends.
 */
public class DeeplinkActionFactory {

    private static final String ACTION_PATH = "/action/";
    private static final String ACTION_INVITE_FRIENDS = "invite-friends";

    private final InviteFriendsBridge inviteFriendsBridge;

    public DeeplinkActionFactory(Context context, InviteFriendsBridge inviteFriendsBridge) {
        this.inviteFriendsBridge = inviteFriendsBridge;
    }

    /**
     * The action's intent, or null for a link that is no action of the app.
     */
    @Nullable
    public Intent getDeeplinkActivityIntent(Context context, String url) {
        String path = url == null ? null : Uri.parse(url).getPath();
        if ((ACTION_PATH + ACTION_INVITE_FRIENDS).equals(path)) {
            return inviteFriendsBridge.getInviteFriendsIntent(context);
        }
        return null;
    }
}
