package com.cydanix.discussions.ui.threadlist;

import com.cydanix.discussions.java.cache.Cache;

import javax.inject.Inject;

/**
 * The threads the signed-in user follows.
 */
public class FollowingThreadListFragment extends BaseThreadListFragment {

    @Inject
    Cache<com.cydanix.api.model.discussion.Thread> threadCache;
}
