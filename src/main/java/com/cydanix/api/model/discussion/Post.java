package com.cydanix.api.model.discussion;

/**
 * A discussion post.
 */
public class Post {
}
