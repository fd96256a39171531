package com.cydanix.discussions.java.data;

import com.cydanix.api.model.discussion.ContentImage;
import com.cydanix.api.model.discussion.PostPermissions;

import java.io.Serializable;

/**
 * What a new post starts with when the reply screen opens: title, text, a linked page, an image,
 * a category and the post's permissions. Any of the first five may be null.
 */
public class EditablePostContent implements Serializable {

    private final String title;
    private final String content;
    private final String openGraphUrl;
    private final ContentImage image;
    private final String categoryId;
    private final PostPermissions permissions;

    public EditablePostContent(String title, String content, String openGraphUrl, ContentImage image,
                               String categoryId, PostPermissions permissions) {
        this.title = title;
        this.content = content;
        this.openGraphUrl = openGraphUrl;
        this.image = image;
        this.categoryId = categoryId;
        this.permissions = permissions;
    }
}
