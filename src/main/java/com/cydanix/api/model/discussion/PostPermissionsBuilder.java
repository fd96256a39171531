package com.cydanix.api.model.discussion;

/**
 * Builds PostPermissions; with nothing set, a post grants nothing.
 */
public class PostPermissionsBuilder {

    public PostPermissions build() {
        return new PostPermissions();
    }
}
