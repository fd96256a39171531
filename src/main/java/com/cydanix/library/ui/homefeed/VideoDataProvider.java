package com.cydanix.library.ui.homefeed;

public interface VideoDataProvider {

    /**
     * Whether a video of this provider plays in the app; other videos open their page.
     */
    boolean isProviderSupported(String provider);
}
