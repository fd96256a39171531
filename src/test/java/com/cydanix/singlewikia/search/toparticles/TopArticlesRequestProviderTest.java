/*
 * Runs the top-articles request against a server holding one category page with 1000 views and
 * twelve articles A1..A12, each with views equal to its number. It checks that the result is
 * filtered, trimmed to ten and sorted, and that it is empty when the domain is unknown.
 */
package com.cydanix.singlewikia.search.toparticles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydanix.api.model.Article;
import com.cydanix.testing.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;

import java.util.List;

public class TopArticlesRequestProviderTest {

    @Rule
    public final StandInServerRule server = new StandInServerRule().with("articles.json", articles());

    /**
     * The namespace 14 category entry has the most views, so it would head the list if namespaces
     * were not filtered.
     */
    private static String articles() {
        final StringBuilder json = new StringBuilder("{\"galaxy.cydanix.com\": [");
        json.append("{\"id\": 0, \"title\": \"Category:Stars\", \"ns\": 14, \"views\": 1000}");
        for (int i = 1; i <= 12; i++) {
            json.append(", {\"id\": ").append(i).append(", \"title\": \"A").append(i)
                    .append("\", \"ns\": 0, \"views\": ").append(i).append('}');
        }
        return json.append("]}").toString();
    }

    @Test
    public void givesAtMostTenNamespaceZeroArticlesMostViewedFirst() {
        final List<Article> articles = new TopArticlesRequestProvider("galaxy.cydanix.com")
                .topArticlesRequest().toBlocking().single();

        // Of twelve namespace-zero articles ten remain, A12 down to A3. A1 and A2, with the fewest
        // views, are dropped.
        assertEquals(10, articles.size());
        assertEquals("A12", articles.get(0).getTitle());
        assertEquals("A3", articles.get(9).getTitle());
    }

    @Test
    public void givesAnEmptyListWhenTheRequestFails() {
        // The server has no entry for this domain, and the failed request arrives as an empty
        // list, not an error.
        assertTrue(new TopArticlesRequestProvider("unknown.cydanix.com").topArticlesRequest().toBlocking().single().isEmpty());
    }
}
