/*
 * Fetches one page of a fixed social feed and turns it into list rows plus the cursor for the
 * following page. getPage passes the cursor and user id through FeedRequestProvider, and
 * FeedConverter converts the page's posts inside the observable's map step.
 */
package com.cydanix.singlewikia.social.api;

import com.cydanix.api.adapter.AdapterItem;
import com.cydanix.api.model.discussion.SocialFeedPage;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.functions.Func1;

/**
 * The pages of one social feed, as rows.
 */
public class SocialFeedProvider {

    private final FeedRequestProvider feedRequestProvider;
    private final FeedConverter converter;
    /**
     * Every request this provider makes goes to this one feed.
     */
    private final String feedId;

    public SocialFeedProvider(FeedRequestProvider feedRequestProvider, FeedConverter converter, String feedId) {
        this.feedRequestProvider = feedRequestProvider;
        this.converter = converter;
        this.feedId = feedId;
    }

    /**
     * The page at the cursor (the first page for null), as the user of the given id sees it.
     */
    public Observable<Page> getPage(@Nullable String cursor, @Nullable String userId) {
        return feedRequestProvider.feedRequest(feedId, cursor, userId)
                .map(new Func1<SocialFeedPage, Page>() {
                    @Override
                    public Page call(SocialFeedPage page) {
                        // A null post list converts to an empty item list here. The next cursor is
                        // passed on as received and may be null.
                        return new Page(converter.convert(page.getPosts()), page.getNextCursor());
                    }
                });
    }

    /**
     * Holds one page's rows together with the cursor to pass back to getPage for the page after
     * it.
     */
    public static class Page {

        private final List<AdapterItem> items;
        @Nullable
        private final String nextCursor;

        public Page(List<AdapterItem> items, @Nullable String nextCursor) {
            this.items = items;
            this.nextCursor = nextCursor;
        }

        public List<AdapterItem> getItems() {
            return items;
        }

        @Nullable
        public String getNextCursor() {
            return nextCursor;
        }
    }
}
