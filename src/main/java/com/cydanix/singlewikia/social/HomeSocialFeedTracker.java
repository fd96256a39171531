package com.cydanix.singlewikia.social;

import com.cydanix.library.tracker.TrackerUtil;

import javax.inject.Inject;

/**
 * Records the taps on the social feed's posts in logcat, as TrackerUtil records its events: the
 * event's name, then its values.
 */
public class HomeSocialFeedTracker {

    public static final String AUTHOR = "author";
    public static final String CONTENT = "content";
    public static final String IMAGE = "image";
    public static final String LINK = "link";
    public static final String UPVOTE = "upvote";
    public static final String REPLY = "reply";
    public static final String SHARE = "share";

    @Inject
    public HomeSocialFeedTracker() {
    }

    public void postTapped(String element, String postId) {
        TrackerUtil.track("socialFeedPostTapped", "element", element, "postId", postId);
    }
}
