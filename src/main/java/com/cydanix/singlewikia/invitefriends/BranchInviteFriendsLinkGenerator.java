/*
 * Stand-in for the invite-link service's link generator, which can't be had here. It makes no
 * links in this part of the app.
 */
package com.cydanix.singlewikia.invitefriends;

import android.content.Context;

import com.cydanix.library.ui.invitefriends.InviteFriendsLinkGenerator;

public class BranchInviteFriendsLinkGenerator implements InviteFriendsLinkGenerator {

    private final Context context;

    public BranchInviteFriendsLinkGenerator(Context context) {
        this.context = context;
    }
}
