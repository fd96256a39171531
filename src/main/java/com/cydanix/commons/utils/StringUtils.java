package com.cydanix.commons.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Date;

/**
 * Text formatting for dates and durations shown in lists.
 */
public class StringUtils {

    /* Hidden Utils constructor */
    private StringUtils() {}

    /**
     * The time from the date until now in words, for example "5 minutes ago".
     */
    public static String getRelativeTimeSpanString(Context context, Date date) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Drops the leading zero parts of an "hh:mm:ss" duration, keeping minutes and seconds, and the
     * leading zero of the first part left: "00:03:25" gives "3:25", "01:03:25" gives "1:03:25".
     */
    public static String shortenVideoDuration(String duration) {
        String[] parts = duration.split(":");
        int first = 0;
        while (parts.length - first > 2 && Integer.parseInt(parts[first]) == 0) {
            first++;
        }
        StringBuilder builder = new StringBuilder(String.valueOf(Integer.parseInt(parts[first])));
        for (int i = first + 1; i < parts.length; i++) {
            builder.append(':').append(parts[i]);
        }
        return builder.toString();
    }
}
