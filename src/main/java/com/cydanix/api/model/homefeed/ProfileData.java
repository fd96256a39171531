package com.cydanix.api.model.homefeed;

/**
 * The author of a feed item: user id, name and avatar, each possibly null.
 */
public class ProfileData {

    private final String userId;
    private final String username;
    private final String avatarUrl;

    public ProfileData(String userId, String username, String avatarUrl) {
        this.userId = userId;
        this.username = username;
        this.avatarUrl = avatarUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
