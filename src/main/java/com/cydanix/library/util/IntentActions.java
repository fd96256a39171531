package com.cydanix.library.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cydanix.commons.model.WikiData;
import com.cydanix.commons.utils.IntentUtils;

/**
 * Intents that open the wiki's pages.
 */
public class IntentActions {

    private IntentActions() {}

    /**
     * Opens the article http://<domain>/wiki/<Title_with_underscores> in the app's web view.
     */
    public static Intent getArticleIntent(Context context, WikiData wikiData, String articleName) {
        String title = Uri.encode(articleName.replace(' ', '_'), ":/");
        return IntentUtils.getWebViewIntent(context, "http://" + wikiData.getDomain() + "/wiki/" + title, true);
    }
}
