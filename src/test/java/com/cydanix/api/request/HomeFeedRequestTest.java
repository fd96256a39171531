/*
 * Runs HomeFeedRequest against the feeds.json body held by the server rule and checks which feed
 * item class each raw entry's content type maps to and which metadata reaches the result. The body
 * holds a feed only under wiki id 147, so any other id serves as the failure case.
 */
package com.cydanix.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydanix.api.model.homefeed.FeedDiscussionThread;
import com.cydanix.api.model.homefeed.FeedFandomArticle;
import com.cydanix.api.model.homefeed.FeedImage;
import com.cydanix.api.model.homefeed.FeedItem;
import com.cydanix.api.model.homefeed.FeedVideo;
import com.cydanix.api.model.homefeed.FeedWikiArticle;
import com.cydanix.api.response.feed.HomeFeedResponse;
import com.cydanix.testing.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFeedRequestTest {

    /**
     * Used both as a top-level entry and as related content of the fandom article, so both paths
     * read the same shape.
     */
    private static final String ARTICLE = "{'contentType': 'Wiki Article', 'id': 'w1', 'title': 'Nova',"
            + " 'contentMetadata': {'lastEditorUsername': 'Vega'}}";

    /**
     * The json helper turns the single quotes into double quotes. The seven entries come in a set
     * order: a fandom article, a thread, a wiki article, an image, two videos and a poll.
     */
    @Rule
    public final StandInServerRule server = new StandInServerRule().with("feeds.json", RequestsTest.json("{'147': ["
            + "{'content': {'contentType': 'Fandom Article', 'id': 'f1', 'contentMetadata': {}},"
            + "  'relatedContent': {'wikiArticles': [{'content': " + ARTICLE + "}]}},"
            + "{'content': {'contentType': 'Discussion Thread', 'id': 'd1', 'contentMetadata': {'category': 'General',"
            + "  'creationDate': 100, 'authorId': '5', 'authorName': 'Comet'}}},"
            + "{'content': " + ARTICLE + "},"
            + "{'content': {'contentType': 'Wiki Image', 'id': 'i1', 'contentMetadata': {'width': 4, 'height': 3},"
            + "  'relatedArticles': [{'title': 'Starhopper'}]}},"
            + "{'content': {'contentType': 'Wiki Video', 'id': 'v1', 'contentMetadata': {'uploader': 'Orbit'}}},"
            + "{'content': {'contentType': 'Wiki Video', 'id': 'v2', 'contentMetadata': {}}},"
            + "{'content': {'contentType': 'Poll', 'id': 'p1', 'contentMetadata': {}}}]}"));

    @Test
    public void mapsEachKnownTypeAndDropsWhatItCantMap() throws IOException {
        final HomeFeedResponse response = new HomeFeedRequest("147").call();

        assertTrue(response.isSuccess());
        final List<FeedItem> items = response.getFeedItems();
        final List<Class<?>> types = new ArrayList<>();
        for (FeedItem item : items) {
            types.add(item.getClass());
        }
        // Seven entries give five items in their original order: the poll's type is not mapped,
        // and the second video, whose metadata is empty, is dropped as well.
        assertEquals(Arrays.<Class<?>>asList(FeedFandomArticle.class, FeedDiscussionThread.class,
                FeedWikiArticle.class, FeedImage.class, FeedVideo.class), types);
        assertEquals("Nova", ((FeedFandomArticle) items.get(0)).getRelatedArticles().get(0).getTitle());
        final FeedDiscussionThread thread = (FeedDiscussionThread) items.get(1);
        // A creationDate of 100 in the body becomes 100000 ms, so the field is read as seconds.
        assertEquals(100000L, thread.getCreationDate().getTime());
        assertEquals("Comet", thread.getProfileData().getUsername());
        assertEquals("Vega", items.get(2).getProfileData().getUsername());
        assertEquals("Starhopper", ((FeedImage) items.get(3)).getFirstRelatedArticle().getTitle());
        // The username comes from authorName for threads, lastEditorUsername for wiki articles and
        // uploader for videos.
        assertEquals("Orbit", items.get(4).getProfileData().getUsername());
    }

    @Test
    public void anUnknownWikiGivesAFailedResponseWithoutItems() throws IOException {
        // No feed is held under this id, so the call gives a failed response whose item list is
        // empty rather than null.
        final HomeFeedResponse response = new HomeFeedRequest("999").call();

        assertFalse(response.isSuccess());
        assertTrue(response.getFeedItems().isEmpty());
    }
}
