package com.cydanix.library.tracker;

import android.util.Log;

/**
 * Stand-in for the analytics service, which is not part of this program. Each event is written
 * to logcat under the tag "TrackerUtil" as its name followed by key=value pairs, for example
 * "feedItemTapped type=wiki article position=3".
 */
public class TrackerUtil {

    public static final String TAG = "TrackerUtil";

    private TrackerUtil() {}

    public static void feedItemTapped(String type, int position) {
        track("feedItemTapped", "type", type, "position", position);
    }

    public static void feedHeroItemTapped(String type, int position, String url) {
        track("feedHeroItemTapped", "type", type, "position", position, "url", url);
    }

    /**
     * A tap on a web article that the feed's editors placed by hand.
     */
    public static void manualFeedItemTapped(int position, String url, String attribution) {
        track("manualFeedItemTapped", "position", position, "url", url, "attribution", attribution);
    }

    public static void manualFeedHeroItemTapped(int position, String url, String attribution) {
        track("manualFeedHeroItemTapped", "position", position, "url", url, "attribution", attribution);
    }

    public static void feedUserTapped(String type, int position) {
        track("feedUserTapped", "type", type, "position", position);
    }

    public static void feedItemShared(String type, int position) {
        track("feedItemShared", "type", type, "position", position);
    }

    public static void articleViewed(String domain, String title, String contextName, String contextSource) {
        track("articleViewed", "domain", domain, "title", title, "context", contextName, "source", contextSource);
    }

    public static void categoryViewed(String domain, String title, String contextName) {
        track("categoryViewed", "domain", domain, "title", title, "context", contextName);
    }

    public static void unknownDeepLinkOpened(String domain, String title, int namespace) {
        track("unknownDeepLinkOpened", "domain", domain, "title", title, "namespace", namespace);
    }

    /**
     * keysAndValues alternate: a key, then its value.
     */
    public static void track(String event, Object... keysAndValues) {
        StringBuilder message = new StringBuilder(event);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.append(' ').append(keysAndValues[i]).append('=').append(keysAndValues[i + 1]);
        }
        Log.i(TAG, message.toString());
    }
}
