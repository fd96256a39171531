package com.cydanix.api.request.discussion;

/**
 * The discussions thread list. Its request is another part of the program; here it names the
 * orders a thread list can be sorted in.
 */
public final class ThreadListRequest {

    private ThreadListRequest() {}

    public enum SortType {
        CREATION_DATE
    }
}
