package com.cydanix.singlewikia.ui.homefeed;

import com.cydanix.library.ui.homefeed.VideoDataProvider;

/**
 * YouTube videos play in the app; the others open their page.
 */
public class DefaultVideoDataProvider implements VideoDataProvider {

    private static final String YOUTUBE = "youtube";

    @Override
    public boolean isProviderSupported(String provider) {
        return YOUTUBE.equalsIgnoreCase(provider);
    }
}
