package com.cydanix.api.model.discussion;

import java.util.List;

/**
 * A page of a social feed: its posts, and the cursor of the next page when there is one.
 */
public class SocialFeedPage {

    private List<Post> posts;
    private String nextCursor;

    public List<Post> getPosts() {
        return posts;
    }

    public String getNextCursor() {
        return nextCursor;
    }
}
