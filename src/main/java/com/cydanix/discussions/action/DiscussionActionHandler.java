package com.cydanix.discussions.action;

/**
 * Handles the actions taken on discussion posts and threads.
 */
public interface DiscussionActionHandler {
}
