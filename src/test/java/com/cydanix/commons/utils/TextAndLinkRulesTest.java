/*
 * Checks three text helpers under Robolectric: the video duration shortener, the image URL
 * optimizer, and the helper that links URLs, mentions and hashtags in a TextView while still
 * passing taps on plain text to a click listener. The link test lays the TextView out at a fixed
 * width so that touch coordinates map to characters. It then drives the view's movement method
 * directly with synthetic touch events.
 */
package com.cydanix.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode measures real glyphs, so the character positions the tap test computes come
 * from an actual text layout.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class TextAndLinkRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void videoDurationDropsLeadingZeroParts() {
        // Leading zero parts are dropped and the first kept part loses its leading zero:
        // "00:03:25" becomes "3:25", and "00:00:07" keeps a single "0" minute; a two-part "12:00"
        // comes back unchanged.
        assertEquals("3:25", StringUtils.shortenVideoDuration("00:03:25"));
        assertEquals("1:03:25", StringUtils.shortenVideoDuration("01:03:25"));
        assertEquals("0:07", StringUtils.shortenVideoDuration("00:00:07"));
        assertEquals("12:00", StringUtils.shortenVideoDuration("12:00"));
    }

    @Test
    public void onlyImageServiceUrlsAreScaledToTwiceTheScreenWidth() {
        // The expected width is twice the display width Robolectric reports, so the 800 and 600
        // passed below do not set the scale value.
        int doubleWidth = 2 * context.getResources().getDisplayMetrics().widthPixels;
        ImageOptimizer optimizer = new ImageOptimizer(context);
        // On the image service host, the scale segment goes after the file path and before the
        // query string, so "?cb=1" stays at the end.
        assertEquals("http://vignette.cydanix.com/galaxy/images/a.png/scale-to-width/" + doubleWidth + "?cb=1",
                optimizer.optimizeToDoubleScreenWidth("http://vignette.cydanix.com/galaxy/images/a.png?cb=1", 800, 600).getUriString());
        // A URL on any other host is returned as given.
        assertEquals("http://other.example.com/a.png",
                optimizer.optimizeToDoubleScreenWidth("http://other.example.com/a.png", 800, 600).getUriString());
    }

    @Test
    public void tweetLinksUrlsNamesAndTagsAndATapBesideThemClicksTheText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView text = new TextView(activity);
        // The wide view keeps the sample text on its first line, which is where both taps aim.
        text.setLayoutParams(new ViewGroup.LayoutParams(2000, ViewGroup.LayoutParams.WRAP_CONTENT));
        // "a@b" is not expected to become a link, since exactly three spans are asserted below.
        text.setText("See http://galaxy.cydanix.com/a by @luke_s on #ships, mail a@b");
        final List<View> textClicks = new ArrayList<>();
        // The listener should see taps that land on plain text, not taps on a link.
        WikiaLinkifyHelper.addTwitterLinks(text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textClicks.add(v);
            }
        });

        Spannable spannable = (Spannable) text.getText();
        List<String> urls = new ArrayList<>();
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            urls.add(span.getURL());
        }
        // The three spans are the plain URL, the mention as a profile URL and the hashtag as a
        // hashtag URL; the "@" and "#" prefixes are not part of the URLs.
        assertEquals(3, urls.size());
        assertTrue(urls.contains("http://galaxy.cydanix.com/a"));
        assertTrue(urls.contains("https://twitter.com/luke_s"));
        assertTrue(urls.contains("https://twitter.com/hashtag/ships"));

        // The view must be measured and laid out before getLayout() returns a layout to compute
        // tap positions from.
        text.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        text.layout(0, 0, 2000, text.getMeasuredHeight());
        float y = text.getLayout().getLineBottom(0) / 2f;
        // The x offset of the first letter of the mention name, inside the mention link.
        float onName = text.getLayout().getPrimaryHorizontal(spannable.toString().indexOf("luke"));
        tap(text, onName, y);
        assertEquals(0, textClicks.size());
        // A tap on a link starts an activity with the link's URL and does not reach the plain-text
        // listener.
        assertEquals("https://twitter.com/luke_s", shadowOf(activity).getNextStartedActivity().getDataString());
        // x = 1 falls on "See", which is plain text, so the listener fires exactly once.
        tap(text, 1, y);
        assertEquals(1, textClicks.size());
    }

    /**
     * Sends DOWN and then UP at one point through the view's movement method, the same path link
     * clicks take; both events use time 0 and no meta state.
     */
    private static void tap(TextView text, float x, float y) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            text.getMovementMethod().onTouchEvent(text, (Spannable) text.getText(),
                    MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }
}
