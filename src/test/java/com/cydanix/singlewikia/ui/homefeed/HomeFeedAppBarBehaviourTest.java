/*
 * Drives the home feed's app bar behaviour directly through nested-scroll calls and checks that it
 * slides the bar fully out of view on a downward scroll and back on an upward one. Each
 * translation the behaviour reports is recorded through its listener, so the test can also check
 * that a repeated scroll in the same direction reports nothing new.
 */
package com.cydanix.singlewikia.ui.homefeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedAppBarBehaviourTest {

    /**
     * Every value the listener hears is collected here, in the order it was reported.
     */
    private final List<Float> translations = new ArrayList<>();

    /**
     * The scroll amount is passed as the consumed vertical distance, and 500 ms of looper time
     * lets the hide or show animation run to its end before the test asserts.
     */
    private void scroll(HomeFeedAppBarBehaviour behaviour, CoordinatorLayout parent, AppBarLayout bar, int dy) {
        behaviour.onNestedScroll(parent, bar, parent, 0, dy, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void scrollingDownHidesTheBarAndScrollingUpShowsIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        AppBarLayout bar = new AppBarLayout(activity);
        // Laying the bar out 168 px tall fixes the hidden position at -168, which the assertions
        // below expect.
        bar.layout(0, 0, 300, 168);
        HomeFeedAppBarBehaviour behaviour = new HomeFeedAppBarBehaviour();
        behaviour.setTranslationListener(new HomeFeedAppBarBehaviour.HomeFeedAppBarTranslationListener() {
            @Override
            public void onAppBarLayoutTranslationYChanged(float translationY) {
                translations.add(translationY);
            }
        });

        scroll(behaviour, parent, bar, 10);
        assertEquals(-168f, bar.getTranslationY(), 0f);
        assertEquals(-168f, translations.get(translations.size() - 1), 0f);
        // A second downward scroll while the bar is already hidden must add no listener calls, so
        // the count is taken here and compared afterwards.
        int heard = translations.size();
        scroll(behaviour, parent, bar, 10);
        assertEquals(heard, translations.size());

        scroll(behaviour, parent, bar, -10);
        assertEquals(0f, bar.getTranslationY(), 0f);
        assertEquals(0f, translations.get(translations.size() - 1), 0f);
        heard = translations.size();
        // The same holds for showing: once the bar is back at 0, another upward scroll reports
        // nothing.
        scroll(behaviour, parent, bar, -10);
        assertEquals(heard, translations.size());
    }
}
