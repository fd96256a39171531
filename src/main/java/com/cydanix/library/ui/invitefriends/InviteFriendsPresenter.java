package com.cydanix.library.ui.invitefriends;

/**
 * The invite friends screen's presenter, another part of the program. Here it names the places
 * the screen is opened from.
 */
public interface InviteFriendsPresenter {

    enum SourceContext {
        FEED,
        DEEP_LINK
    }
}
