package com.cydanix.library.ui.connect;

/**
 * Which client the Google sign-in uses.
 */
public class GoogleClientId {

    private final boolean singleWikiaApp;

    public GoogleClientId(boolean singleWikiaApp) {
        this.singleWikiaApp = singleWikiaApp;
    }
}
