package com.cydanix.singlewikia.social.action;

/**
 * Opens the page the post links to in the web view.
 */
public class WebViewAction implements Action {

    private final String url;

    public WebViewAction(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
