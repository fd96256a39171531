package com.cydanix.tracker.provider;

/**
 * Tells trackers which app sends their events.
 */
public interface AppInfoProvider {

    String getAppTag();

    String getAppHub();

    String getAppVersion();
}
