package com.cydanix.discussions.helper;

/**
 * The one state holder of the discussion threads that the screens share. The social feed's post
 * rows are handed it; they keep no thread state in it.
 */
public class ThreadsStateManager {

    private static final ThreadsStateManager INSTANCE = new ThreadsStateManager();

    private ThreadsStateManager() {
    }

    public static ThreadsStateManager get() {
        return INSTANCE;
    }
}
