/*
 * Maps feed item models to a click payload type and to a display label, using chains of instanceof
 * checks. Both lookups throw IllegalArgumentException for classes they do not list. For a null
 * item they throw NullPointerException, because every check fails and getClass is then called on
 * null.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter.featuredcarousel;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cydanix.api.model.homefeed.FeedDiscussionThread;
import com.cydanix.api.model.homefeed.FeedFandomArticle;
import com.cydanix.api.model.homefeed.FeedImage;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.api.model.homefeed.FeedPhotoWikiArticle;
import com.cydanix.api.model.homefeed.FeedVideo;
import com.cydanix.api.model.homefeed.FeedWebArticle;
import com.cydanix.api.model.homefeed.FeedWikiArticle;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.library.ui.homefeed.FeedItemType;
import com.cydanix.singlewikia.R;

import rx.functions.Func1;

public class HomeFeedAdapterUtils {

    /**
     * The private constructor keeps the class to static helpers only.
     */
    private HomeFeedAdapterUtils() {
    }


    @NonNull
    public static Func1<Void, FeedItemClickInfo> toFeedItemClickInfo(final FeedItem item, final int position) {
        return new Func1<Void, FeedItemClickInfo>() {
            @Override
            public FeedItemClickInfo call(Void aVoid) {
                return new FeedItemClickInfo(getFeedItemType(item), position, item, FeedItemClickInfo.Type.ITEM);
            }
        };
    }

    @NonNull
    private static FeedItemType getFeedItemType(FeedItem item) {
        FeedItemType type;
        if (item instanceof FeedFandomArticle) {
            type = FeedItemType.FANDOM_ARTICLE;
        } else if (item instanceof FeedWebArticle) {
            type = FeedItemType.WEB_ARTICLE;
        } else if (item instanceof FeedDiscussionThread) {
            type = FeedItemType.DISCUSSION_THREAD;
        } else if (item instanceof FeedWikiArticle) {
            type = FeedItemType.WIKI_ARTICLE;
        } else if (item instanceof FeedPhotoWikiArticle) {
            type = FeedItemType.PHOTO_WIKI_ARTICLE;
        } else if (item instanceof FeedImage) {
            type = FeedItemType.WIKI_PHOTO;
        } else if (item instanceof FeedVideo) {
            type = FeedItemType.WIKI_VIDEO;
        } else {
            throw new IllegalArgumentException("Unsupported feed item type: " + item.getClass().getSimpleName());
        }
        return type;
    }


    /**
     * Returns a localized label for the item's kind. Web articles get null, so callers must handle
     * a missing label. Wiki and photo wiki articles share one label.
     */
    public static String getContentTypeLabel(Context context, FeedItem item) {
        if (item instanceof FeedFandomArticle) {
            return context.getString(R.string.fandom_story);
        }
        if (item instanceof FeedWebArticle) {
            return null;
        }
        if (item instanceof FeedDiscussionThread) {
            return context.getString(R.string.recent_discussion);
        }
        if (item instanceof FeedWikiArticle || item instanceof FeedPhotoWikiArticle) {
            return context.getString(R.string.related_article);
        }
        if (item instanceof FeedImage) {
            return context.getString(R.string.popular_photo);
        }
        if (item instanceof FeedVideo) {
            return context.getString(R.string.trending_video);
        }
        // Reached only by classes not checked above, or by null, which throws NullPointerException
        // from getClass instead.
        throw new IllegalArgumentException("Unsupported feed item type: " + item.getClass().getSimpleName());
    }
}
