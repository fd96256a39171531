package com.cydanix.discussions.adapter;

/**
 * The pages of the discussions thread list screen. The screen is another part of the program;
 * here it names which threads a page lists.
 */
public final class ThreadPagerAdapter {

    private ThreadPagerAdapter() {}

    public enum ThreadListType {
        ALL
    }
}
