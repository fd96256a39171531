package com.cydanix.discussions.helper;

/**
 * What a list of posts must redraw after a post changed elsewhere.
 */
public abstract class PostStateChangedEvents {

    public static class RebindPostEvent extends PostStateChangedEvents {

        private final String postId;

        public RebindPostEvent(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }

    public static class RebindAllPostsEvent extends PostStateChangedEvents {
    }
}
