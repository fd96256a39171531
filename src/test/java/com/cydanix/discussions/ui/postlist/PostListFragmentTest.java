/*
 * Checks that adding PostListFragment to a FragmentActivity fills its fields: two must be the very
 * instances the application component exposes, and the rest only need to be set.
 */
package com.cydanix.discussions.ui.postlist;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentActivity;

import com.cydanix.singlewikia.app.SingleWikiaApplication;
import com.cydanix.singlewikia.di.app.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostListFragmentTest {

    @Test
    public void attachedFragmentHasItsFieldsSet() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        PostListFragment fragment = new PostListFragment();

        // commitNow runs the transaction synchronously, so the fragment is attached and its fields
        // are set before the assertions run.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "posts").commitNow();

        AppComponent component = SingleWikiaApplication.get(activity).appComponent();
        // assertSame compares identity, so the fragment must hold the component's own instances
        // and not equal copies.
        assertSame(component.categoryManager(), fragment.categoryManager);
        assertSame(component.sessionManager(), fragment.sessionManager);
        assertNotNull(fragment.wikiaAccountManager);
        assertNotNull(fragment.discussionActionHandler);
        assertNotNull(fragment.postCache);
    }
}
