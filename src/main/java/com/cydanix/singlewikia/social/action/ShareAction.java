package com.cydanix.singlewikia.social.action;

/**
 * Shares the link of the post's thread. The id is the thread's, which the link is made of.
 */
public class ShareAction implements Action {

    private final String postId;

    public ShareAction(String postId) {
        this.postId = postId;
    }

    public String getPostId() {
        return postId;
    }
}
