/*
 * Decides which screen a wiki URL opens and writes that choice into an Intent the caller already
 * holds. setDeepLinkToIntent checks the host against the configured wiki, takes the title from a
 * /wiki/ path and picks home, article or web view. For a titled link it first fetches the
 * namespace through getNamespace and fills the caller's TrackingData.
 */
package com.cydanix.singlewikia.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.cydanix.api.request.PageInfoRequest;
import com.cydanix.api.response.PageInfoResponse;
import com.cydanix.commons.model.WikiData;
import com.cydanix.commons.utils.IntentUtils;
import com.cydanix.library.util.IntentActions;
import com.cydanix.singlewikia.config.WikiPreferences;
import com.cydanix.singlewikia.ui.HomeWikiActivity;

import java.io.IOException;
import java.util.List;

/**
 * Works out which screen a wiki link opens. A /wiki/ page is tracked with the namespace that the
 * wiki's API gives for it; the request is blocking, so call this off the main thread.
 */
public class DeepLinkParser {

    private static final String TAG = "DeepLinkParser";
    private static final String WIKI_PATH = "/wiki/";

    private final Context context;
    private final WikiPreferences wikiPreferences;

    public DeepLinkParser(Context context, WikiPreferences wikiPreferences) {
        this.context = context;
        this.wikiPreferences = wikiPreferences;
    }

    public void setDeepLinkToIntent(Intent intent, TrackingData trackingData, String url, boolean ignoreMainPage) {
        Uri uri = Uri.parse(url);
        String domain = uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        WikiData wikiData = domain == null ? null : wikiPreferences.getWikiDataForDomain(domain);

        // "/wiki/Main_Page" gives "Main_Page", "/wiki/" gives "", and "/about" gives null.
        String title = path.startsWith(WIKI_PATH) ? path.substring(WIKI_PATH.length()) : null;
        // The main page is the wiki's root, or the page named after the wiki.
        boolean mainPage = title == null ? path.isEmpty() || path.equals("/")
                : title.isEmpty() || wikiData != null && title.replace('_', ' ').equals(wikiData.getName());

        Intent target;
        // With ignoreMainPage, a main-page link falls through: "/wiki/Star_Wars" opens as an
        // article, while "/" (title null) ends in the web view.
        if (wikiData != null && mainPage && !ignoreMainPage) {
            target = new Intent(context, HomeWikiActivity.class);
        } else if (domain != null && title != null && !title.isEmpty()) {
            // Titled links on other hosts are tracked too, even though they open in the web view.
            trackingData.set(domain, title, getNamespace(domain, title));
            target = wikiData != null
                    ? IntentActions.getArticleIntent(context, wikiData, title)
                    : IntentUtils.getWebViewIntent(context, url, true);
        } else {
            target = IntentUtils.getWebViewIntent(context, url, true);
        }
        // The flags let the target's action, data and component overwrite the values the intent
        // already had.
        intent.fillIn(target, Intent.FILL_IN_ACTION | Intent.FILL_IN_DATA | Intent.FILL_IN_COMPONENT);
    }

    private int getNamespace(String domain, String title) {
        try {
            PageInfoResponse response = new PageInfoRequest(domain, title).call();
            List<PageInfoResponse.PageInfo> pages = response.getPages();
            // A failed response, or a null or empty page list, gives NO_NAMESPACE.
            if (response.isSuccess() && pages != null && !pages.isEmpty()) {
                return pages.get(0).getNamespace();
            }
        } catch (IOException e) {
            Log.w(TAG, "No page info for " + title, e);
        }
        return TrackingData.NO_NAMESPACE;
    }
}
