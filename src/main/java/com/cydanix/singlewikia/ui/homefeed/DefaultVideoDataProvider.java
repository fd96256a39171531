package com.cydanix.singlewikia.ui.homefeed;

import com.cydanix.commons.video.VideoHandler;
import com.cydanix.library.ui.homefeed.VideoDataProvider;

/**
 * YouTube videos play in the app; the others open their page.
 */
public class DefaultVideoDataProvider implements VideoDataProvider {

    @Override
    public boolean isProviderSupported(String provider) {
        return VideoHandler.isProviderSupported(provider);
    }
}
