package com.cydanix.singlewikia.social.action;

/**
 * Plays the YouTube video the post links to.
 */
public class YoutubeAction implements Action {

    private final String url;

    public YoutubeAction(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
