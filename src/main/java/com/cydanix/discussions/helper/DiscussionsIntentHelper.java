package com.cydanix.discussions.helper;

import android.content.Intent;

import com.cydanix.api.util.UrlUtil;
import com.cydanix.commons.utils.IntentUtils;

public class DiscussionsIntentHelper {

    private DiscussionsIntentHelper() {
    }

    /**
     * Shares the link of the thread, http://<domain>/d/p/<threadId>, put in the text's %s.
     */
    public static Intent getThreadShareIntent(String text, String domain, String threadId) {
        return IntentUtils.getShareIntentWithText(String.format(text, UrlUtil.getDiscussionsThreadUrl(domain, threadId)));
    }
}
