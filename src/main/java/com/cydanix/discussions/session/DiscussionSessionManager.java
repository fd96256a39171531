package com.cydanix.discussions.session;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The discussion session of the signed-in user.
 */
@Singleton
public class DiscussionSessionManager {

    @Inject
    public DiscussionSessionManager() {
    }
}
