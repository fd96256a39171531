package com.cydanix.singlewikia.manager;

import javax.inject.Inject;

/**
 * Decides when the invite-friends prompt is shown.
 */
public class InviteFriendsModalManager {

    @Inject
    public InviteFriendsModalManager() {
    }
}
