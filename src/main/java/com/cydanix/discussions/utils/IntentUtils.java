package com.cydanix.discussions.utils;

import android.content.Context;
import android.content.Intent;

import com.cydanix.api.model.discussion.ContentImage;
import com.cydanix.api.request.discussion.ThreadListRequest;
import com.cydanix.api.util.UrlUtil;
import com.cydanix.discussions.adapter.ThreadPagerAdapter;

import java.util.Locale;

import static com.cydanix.commons.utils.IntentUtils.getWebViewIntent;

/**
 * Intents that open the discussions' pages (a thread, the thread list, a post's image) in the
 * app's web view. Pages are on the discussions domain: /d/p/<threadId> for a thread, /d/f for the
 * thread list.
 */
public class IntentUtils {

    private IntentUtils() {}

    public static Intent getIndividualThreadIntent(Context context, String domain, String siteId,
                                                   String threadId, String threadTitle) {
        return getWebViewIntent(context, UrlUtil.getDiscussionsThreadUrl(domain, threadId), true);
    }

    /**
     * The list of all threads, in the sort order given.
     */
    public static Intent getThreadListsIntent(Context context, String domain, String siteId,
                                              ThreadListRequest.SortType sortType,
                                              ThreadPagerAdapter.ThreadListType threadListType,
                                              String categoryId) {
        String sort = sortType.name().toLowerCase(Locale.US);
        return getWebViewIntent(context, "http://" + domain + "/d/f?sort=" + sort, true);
    }

    /**
     * Shows the post's image on its own.
     */
    public static Intent getLightboxIntent(Context context, String domain, String postId, ContentImage image) {
        return getWebViewIntent(context, image.getUrl(), true);
    }
}
