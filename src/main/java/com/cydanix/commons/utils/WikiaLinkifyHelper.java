package com.cydanix.commons.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the text of a tweet into links.
 */
public class WikiaLinkifyHelper {

    private static final Pattern MENTION_PATTERN = Pattern.compile("(?<!\\w)@\\w+");
    private static final Pattern HASHTAG_PATTERN = Pattern.compile("(?<!\\w)#\\w+");

    private static final String TWITTER_PROFILE_URL = "https://twitter.com/";
    private static final String TWITTER_HASHTAG_URL = "https://twitter.com/hashtag/";

    /**
     * Drops the leading '@' or '#', so the name or tag follows the page's URL.
     */
    private static final Linkify.TransformFilter DROP_FIRST_CHARACTER = new Linkify.TransformFilter() {
        @Override
        public String transformUrl(Matcher match, String url) {
            return url.substring(1);
        }
    };

    /* Hidden Utils constructor */
    private WikiaLinkifyHelper() {}

    /**
     * Links the text's URLs, its @names to their twitter profiles and its #tags to their twitter
     * tag pages. A tap on the text outside every link goes to onTextClickListener.
     */
    public static void addTwitterLinks(TextView textView, final View.OnClickListener onTextClickListener) {
        Spannable text = new SpannableString(textView.getText());
        Linkify.addLinks(text, Linkify.WEB_URLS);
        Linkify.addLinks(text, MENTION_PATTERN, TWITTER_PROFILE_URL, null, DROP_FIRST_CHARACTER);
        Linkify.addLinks(text, HASHTAG_PATTERN, TWITTER_HASHTAG_URL, null, DROP_FIRST_CHARACTER);
        textView.setText(text);
        textView.setMovementMethod(new LinkMovementMethod() {
            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && !isOnLink(widget, buffer, event)) {
                    onTextClickListener.onClick(widget);
                    return true;
                }
                return super.onTouchEvent(widget, buffer, event);
            }
        });
    }

    private static boolean isOnLink(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        return buffer.getSpans(offset, offset, ClickableSpan.class).length > 0;
    }
}
