package com.cydanix.singlewikia.deeplink;

/**
 * What a deep link opened, for tracking: the wiki's domain, the page title and its namespace.
 * DeepLinkParser fills it; nothing is tracked until it does.
 */
public class TrackingData {

    public static final int NO_NAMESPACE = -1;

    private boolean shouldTrack;
    private String domain;
    private String pageTitle;
    private int namespace = NO_NAMESPACE;

    void set(String domain, String pageTitle, int namespace) {
        this.domain = domain;
        this.pageTitle = pageTitle;
        this.namespace = namespace;
        shouldTrack = true;
    }

    public boolean shouldTrack() {
        return shouldTrack;
    }

    public String getDomain() {
        return domain;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public int getNamespace() {
        return namespace;
    }
}
