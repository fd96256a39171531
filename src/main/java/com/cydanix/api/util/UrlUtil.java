package com.cydanix.api.util;

import org.jetbrains.annotations.Nullable;

public final class UrlUtil {

    private static final String THREAD_PATH = "/d/p/";

    private UrlUtil() {
    }

    public static String getDiscussionsThreadUrl(String domain, String threadId) {
        return "http://" + domain + THREAD_PATH + threadId;
    }

    /**
     * The thread id of a discussions thread URL, e.g. "123" for "http://galaxy.cydanix.com/d/p/123";
     * null when the URL is not a thread URL.
     */
    @Nullable
    public static String getDiscussionsThreadId(@Nullable String url) {
        final int start = url == null ? -1 : url.indexOf(THREAD_PATH);
        if (start < 0) {
            return null;
        }
        String id = url.substring(start + THREAD_PATH.length());
        for (char end : new char[]{'/', '?', '#'}) {
            final int index = id.indexOf(end);
            if (index >= 0) {
                id = id.substring(0, index);
            }
        }
        return id.isEmpty() ? null : id;
    }
}
