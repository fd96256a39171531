package com.cydanix.discussions.following;

import javax.inject.Inject;

/**
 * Whether the tooltip about following threads was shown.
 */
public class FollowingTooltipPreferences {

    @Inject
    public FollowingTooltipPreferences() {
    }
}
