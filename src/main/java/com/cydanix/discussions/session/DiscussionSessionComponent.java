/*
 * Dagger subcomponent that fills the fields of the three discussion fragments; each fragment
 * builds one in onAttach and calls the inject overload for its own class.
 */
package com.cydanix.discussions.session;

import com.cydanix.discussions.ui.postlist.PostListFragment;
import com.cydanix.discussions.ui.threadlist.FollowingThreadListFragment;
import com.cydanix.discussions.ui.threadlist.ThreadListFragment;

import dagger.Subcomponent;

/**
 * Injects the discussion screens.
 */
@Subcomponent
public interface DiscussionSessionComponent {

    void inject(PostListFragment fragment);

    void inject(ThreadListFragment fragment);

    void inject(FollowingThreadListFragment fragment);

    /**
     * build() takes no arguments, so nothing is passed in when the subcomponent is made.
     */
    @Subcomponent.Builder
    interface Builder {
        DiscussionSessionComponent build();
    }
}
