package com.cydanix.commons.utils;

import android.content.Context;
import android.content.Intent;

import com.cydanix.commons.ui.webview.WebViewActivity;

/**
 * Intents for sharing text and for opening pages in the app's web view.
 */
public class IntentUtils {

    /* Hidden Utils constructor */
    private IntentUtils() {}

    /**
     * A chooser of the apps that can send the text.
     */
    public static Intent getShareIntentWithText(String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        return Intent.createChooser(sendIntent, null);
    }

    public static void startUrlActivity(Context context, String url, boolean javaScriptEnabled) {
        context.startActivity(getWebViewIntent(context, url, javaScriptEnabled));
    }

    /**
     * Opens the URL in WebViewActivity, with or without JavaScript.
     */
    public static Intent getWebViewIntent(Context context, String url, boolean javaScriptEnabled) {
        return new Intent(context, WebViewActivity.class)
                .putExtra(WebViewActivity.KEY_URL, url)
                .putExtra(WebViewActivity.KEY_JAVASCRIPT_ENABLED, javaScriptEnabled);
    }
}
