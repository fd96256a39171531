package com.cydanix.discussions.java.preferences;

/**
 * Settings of the discussions that the wiki's configuration gives.
 */
public interface DiscussionPreferences {

    boolean isImageUploadEnabled();
}
