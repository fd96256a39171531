package com.cydanix.singlewikia.social.action;

/**
 * Opens the post's thread. The id is the thread's, which the thread screen is opened by.
 */
public class ReplyAction implements Action {

    private final String postId;
    private final String title;

    public ReplyAction(String postId, String title) {
        this.postId = postId;
        this.title = title;
    }

    public String getPostId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }
}
