package com.cydanix.library.ui.invitefriends;

/**
 * Makes the links that invite friends to the app.
 */
public interface InviteFriendsLinkGenerator {
}
