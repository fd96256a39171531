package com.cydanix.discussions.invitefriends;

/**
 * Lets the discussions reach the app's invite-friends screens.
 */
public interface InviteFriendsBridge {
}
