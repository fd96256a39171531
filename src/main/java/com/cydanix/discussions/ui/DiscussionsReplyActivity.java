package com.cydanix.discussions.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.cydanix.discussions.java.data.EditablePostContent;

/**
 * The screen that writes a new thread or a reply. Its screen is another part of the program; here
 * it is the target of the two intent builders, which carry every argument as an extra.
 */
public class DiscussionsReplyActivity extends AppCompatActivity {

    public static final String KEY_MODE = "mode";
    public static final String MODE_CREATE_THREAD = "createThread";
    public static final String MODE_ADD_REPLY = "addReply";

    public static final String KEY_SITE_ID = "siteId";
    public static final String KEY_DOMAIN = "domain";
    public static final String KEY_THREAD_ID = "threadId";
    public static final String KEY_SHOW_KEYBOARD = "showKeyboard";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_TRACKING_TYPE = "trackingType";
    public static final String KEY_POST_CONTENT = "postContent";

    /**
     * A new thread in the site's discussions, starting with the given content.
     */
    public static Intent getCreateThreadWithContentIntent(Context context, String siteId, String domain,
                                                          String source, String trackingType,
                                                          EditablePostContent postContent) {
        return new Intent(context, DiscussionsReplyActivity.class)
                .putExtra(KEY_MODE, MODE_CREATE_THREAD)
                .putExtra(KEY_SITE_ID, siteId)
                .putExtra(KEY_DOMAIN, domain)
                .putExtra(KEY_SOURCE, source)
                .putExtra(KEY_TRACKING_TYPE, trackingType)
                .putExtra(KEY_POST_CONTENT, postContent);
    }

    /**
     * A reply to the thread.
     */
    public static Intent getAddReplyIntent(Context context, String siteId, String threadId, String domain,
                                           boolean showKeyboard, String source, String trackingType) {
        return new Intent(context, DiscussionsReplyActivity.class)
                .putExtra(KEY_MODE, MODE_ADD_REPLY)
                .putExtra(KEY_SITE_ID, siteId)
                .putExtra(KEY_THREAD_ID, threadId)
                .putExtra(KEY_DOMAIN, domain)
                .putExtra(KEY_SHOW_KEYBOARD, showKeyboard)
                .putExtra(KEY_SOURCE, source)
                .putExtra(KEY_TRACKING_TYPE, trackingType);
    }
}
