/*
 * Thread list of the followed threads that adds a thread cache to the base fields and fills all of
 * them, inherited ones included, when attached.
 */
package com.cydanix.discussions.ui.threadlist;

import android.content.Context;

import com.cydanix.discussions.java.cache.Cache;
import com.cydanix.singlewikia.app.SingleWikiaApplication;

import javax.inject.Inject;

/**
 * The threads the signed-in user follows.
 */
public class FollowingThreadListFragment extends BaseThreadListFragment {

    @Inject
    Cache<com.cydanix.api.model.discussion.Thread> threadCache;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Dagger's inject overload for this subclass also sets the inherited fields from the base
        // class.
        SingleWikiaApplication.get(context).appComponent().sessionComponentBuilder().build().inject(this);
    }
}
