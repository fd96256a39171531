package com.cydanix.commons.ui.webview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The in-app page viewer: a WebView that loads the URL of its intent, and keeps the links
 * tapped in it inside the app. IntentUtils.getWebViewIntent builds its intent.
 */
public class WebViewActivity extends AppCompatActivity {

    public static final String KEY_URL = "url";

    public static final String KEY_JAVASCRIPT_ENABLED = "javaScriptEnabled";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra(KEY_JAVASCRIPT_ENABLED, false));
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
