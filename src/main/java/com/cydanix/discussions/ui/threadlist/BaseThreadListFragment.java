/*
 * Holds the injected fields both thread list fragments share; it injects nothing itself, and the
 * subclasses fill these fields from their own onAttach.
 */
package com.cydanix.discussions.ui.threadlist;

import android.support.v4.app.Fragment;

import com.cydanix.discussions.action.DiscussionActionHandler;
import com.cydanix.discussions.java.categories.CategoryManager;
import com.cydanix.discussions.session.DiscussionSessionManager;
import com.cydanix.login.WikiaAccountManager;

import javax.inject.Inject;

/**
 * Common part of the discussion thread lists.
 */
public abstract class BaseThreadListFragment extends Fragment {

    /**
     * Package-visible so the member injector in the same package can write it directly.
     */
    @Inject
    CategoryManager categoryManager;

    @Inject
    WikiaAccountManager wikiaAccountManager;

    @Inject
    DiscussionActionHandler discussionActionHandler;

    @Inject
    DiscussionSessionManager sessionManager;
}
