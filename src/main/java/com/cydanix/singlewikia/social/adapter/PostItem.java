package com.cydanix.singlewikia.social.adapter;

import com.cydanix.api.adapter.AdapterItem;
import com.cydanix.api.model.discussion.Post;

/**
 * A post row. It starts with the post's upvote state as loaded and keeps the local changes made
 * on this screen.
 */
public class PostItem implements AdapterItem {

    private final Post post;
    private boolean upvoted;
    private int upvoteCount;

    public PostItem(Post post) {
        this.post = post;
        upvoted = post.isUpvoted();
        upvoteCount = post.getUpvoteCount();
    }

    public Post getPost() {
        return post;
    }

    public boolean isUpvoted() {
        return upvoted;
    }

    public int getUpvoteCount() {
        return upvoteCount;
    }

    /**
     * Upvotes the post, or takes the upvote back when it is upvoted, counting it at once.
     */
    public void flipUpvote() {
        upvoteCount += upvoted ? -1 : 1;
        upvoted = !upvoted;
    }
}
