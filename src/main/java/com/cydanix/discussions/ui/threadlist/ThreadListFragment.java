package com.cydanix.discussions.ui.threadlist;

import com.cydanix.discussions.following.FollowingTooltipPreferences;
import com.cydanix.discussions.java.cache.Cache;

import javax.inject.Inject;

/**
 * The threads of a discussion forum.
 */
public class ThreadListFragment extends BaseThreadListFragment {

    @Inject
    FollowingTooltipPreferences tooltipPreferences;

    @Inject
    Cache<com.cydanix.api.model.discussion.Thread> threadCache;
}
