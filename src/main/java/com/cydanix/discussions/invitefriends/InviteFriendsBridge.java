package com.cydanix.discussions.invitefriends;

import android.content.Context;
import android.content.Intent;

/**
 * Lets the discussions reach the app's invite-friends screens.
 */
public interface InviteFriendsBridge {

    Intent getInviteFriendsIntent(Context context);
}
