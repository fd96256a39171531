package com.cydanix.commons.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Plays a video by opening its page in the app that shows that provider's videos (its own app or
 * the browser).
 */
public class VideoHandler {

    public static final String KEY_USER_OPT_IN = "userOptIn";

    private static final String YOUTUBE_WATCH_URL = "https://www.youtube.com/watch?v=";

    private VideoHandler() {}

    /**
     * The person's consent choice goes with the intent for the player to honour.
     */
    public static void play(Context context, String videoId, String provider, boolean userOptIn) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getVideoPageUrl(videoId, provider)))
                .putExtra(KEY_USER_OPT_IN, userOptIn);
        context.startActivity(intent);
    }

    /**
     * Whether play opens this provider's videos; only YouTube's.
     */
    public static boolean isProviderSupported(String provider) {
        return "youtube".equalsIgnoreCase(provider);
    }

    private static String getVideoPageUrl(String videoId, String provider) {
        if (isProviderSupported(provider)) {
            return YOUTUBE_WATCH_URL + Uri.encode(videoId);
        }
        throw new IllegalArgumentException("Unsupported video provider: " + provider);
    }
}
