/*
 * Post list screen that takes its category manager, account manager, action handler, session
 * manager and post cache from a discussion session subcomponent when it attaches.
 */
package com.cydanix.discussions.ui.postlist;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.cydanix.api.model.discussion.Post;
import com.cydanix.discussions.action.DiscussionActionHandler;
import com.cydanix.discussions.java.cache.Cache;
import com.cydanix.discussions.java.categories.CategoryManager;
import com.cydanix.discussions.session.DiscussionSessionManager;
import com.cydanix.login.WikiaAccountManager;
import com.cydanix.singlewikia.app.SingleWikiaApplication;

import javax.inject.Inject;

/**
 * The posts of a discussion thread.
 */
public class PostListFragment extends Fragment {

    /**
     * Injected fields are package-visible rather than private so Dagger's generated code can set
     * them directly.
     */
    @Inject
    CategoryManager categoryManager;

    @Inject
    WikiaAccountManager wikiaAccountManager;

    @Inject
    DiscussionActionHandler discussionActionHandler;

    @Inject
    DiscussionSessionManager sessionManager;

    @Inject
    Cache<Post> postCache;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach; the fields stay null until this line, and each attach builds
        // a new subcomponent.
        SingleWikiaApplication.get(context).appComponent().sessionComponentBuilder().build().inject(this);
    }
}
