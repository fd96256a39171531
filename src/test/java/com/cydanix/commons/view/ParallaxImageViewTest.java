/*
 * Checks that ParallaxImageView changes its vertical scroll on view tree scroll events only after
 * it has a downloaded image taller than itself and has been measured, and that the scroll then
 * depends on where the view sits. Scroll events are fired by calling the tree observer's dispatch
 * method through reflection.
 */
package com.cydanix.commons.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ParallaxImageViewTest {

    /**
     * dispatchOnScrollChanged is not public, so the Robolectric reflection helper calls it to
     * notify listeners the way a real scroll would.
     */
    private static void scrolled(View view) {
        ReflectionHelpers.callInstanceMethod(view.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    @Test
    public void scrollingMovesTheContentOnlyOnceMeasuredWithATallerImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        ParallaxImageView view = new ParallaxImageView(activity);
        root.addView(view, new FrameLayout.LayoutParams(200, 400));
        activity.setContentView(root);

        // With no image height set, a scroll event leaves scrollY at 0.
        scrolled(view);
        assertEquals(0, view.getScrollY());

        // An 800 px image in a 400 px tall view leaves 400 px of extra height to pan across.
        view.setDownloadedImageHeight(800);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        scrolled(view);
        int scrollAtTop = view.getScrollY();

        // Moving the view down 300 px must change the scrollY that the next scroll event produces.
        view.setTranslationY(300);
        scrolled(view);

        assertNotEquals(0, scrollAtTop);
        assertNotEquals(scrollAtTop, view.getScrollY());
    }
}
