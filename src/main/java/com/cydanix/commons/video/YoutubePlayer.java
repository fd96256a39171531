package com.cydanix.commons.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Plays a YouTube video by opening its page with ACTION_VIEW.
 */
public class YoutubePlayer {

    private final Activity activity;
    private final String url;

    public YoutubePlayer(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void startVideo() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
