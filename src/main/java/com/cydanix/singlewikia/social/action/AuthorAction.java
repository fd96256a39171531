package com.cydanix.singlewikia.social.action;

import com.cydanix.api.model.discussion.Post;

/**
 * Opens the profile of the post's author.
 */
public class AuthorAction implements Action {

    private final Post.Author author;

    public AuthorAction(Post.Author author) {
        this.author = author;
    }

    public Post.Author getAuthor() {
        return author;
    }
}
