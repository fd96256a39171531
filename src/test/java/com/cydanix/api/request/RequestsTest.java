/*
 * Calls each request type against the server rule, which serves three JSON bodies: articles per
 * domain, curated sections per domain, and community resources with assets. The first test checks
 * what each request reads from those bodies; the second checks that an unknown curated section
 * gives a failed response carrying its status code. json is package-visible and also builds the
 * body in HomeFeedRequestTest.
 */
package com.cydanix.api.request;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cydanix.api.model.Article;
import com.cydanix.api.response.ArticlesResponse;
import com.cydanix.api.response.CuratedContentResponse;
import com.cydanix.api.response.SearchListResponse;
import com.cydanix.testing.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RequestsTest {

    private static final String DOMAIN = "galaxy.cydanix.com";

    @Rule
    public final StandInServerRule server = new StandInServerRule()
            .with("articles.json", json("{'galaxy.cydanix.com': ["
                    + "{'id': 1, 'title': 'Nova', 'ns': 0, 'categories': ['People'], 'content': 'Pilot'},"
                    + "{'id': 2, 'title': 'Novel Star', 'ns': 0, 'categories': []},"
                    + "{'id': 3, 'title': 'Category:People', 'ns': 14}]}"))
            .with("curated.json", json("{'galaxy.cydanix.com': {'Crew': [{'label': 'Nova', 'type': 'article'}]}}"))
            .with("community.json", json("{'resources': [{'name': 'guides', 'url': 'http://g'}],"
                    + " 'assets': {'/a/x.json': {'content': 'hello'}}}"));

    /**
     * Lets the bodies be written with single quotes; every apostrophe becomes a double quote, so
     * no value here may contain one.
     */
    static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }

    static List<String> titles(List<Article> articles) {
        final List<String> titles = new ArrayList<>();
        for (Article article : articles) {
            titles.add(article.getTitle());
        }
        return titles;
    }

    @Test
    public void eachRequestGetsWhatTheServerHoldsForItsParameters() throws IOException {
        // Results follow the order of the requested ids, and id 99, which the body lacks, is left
        // out.
        assertEquals(asList("Novel Star", "Nova"),
                titles(new ArticleDetailsRequest(DOMAIN).ids(asList(2, 99, 1)).call().getItems()));
        final ArticlesResponse people = new ArticleListRequest(DOMAIN, asList(0)).category("People").call();
        assertEquals(asList("Nova"), titles(people.getItems()));
        // No offset is given back for this list.
        assertNull(people.getOffset());
        // Namespace 14 selects only the category page, while namespace 0 above left it out.
        assertEquals(asList("Category:People"), titles(new ArticleListRequest(DOMAIN, asList(14)).call().getItems()));
        final CuratedContentResponse crew = new CuratedContentRequest(DOMAIN).section("Crew").call();
        assertTrue(crew.isSuccess());
        assertEquals("Nova", crew.getItems().get(0).getLabel());
        assertEquals(14, new PageInfoRequest(DOMAIN, "Category:People").call().getPages().get(0).getNamespace());
        assertEquals("Pilot", new PageRequest(DOMAIN).page("Nova").call().getContent());
        assertEquals("guides", new ResourceRequest().call().getResources().get(0).getName());
        assertEquals("hello", new AssetRequest("/a/x.json").call().getContent());
        // Both titles containing nov come back, Nova first, with one batch reported; the
        // suggestion query novel narrows the result to one title.
        final SearchListResponse search = new SearchListRequest(DOMAIN, asList(0)).query("nov").batch(1).call();
        assertEquals(asList("Nova", "Novel Star"), titles(search.getItems()));
        assertEquals(1, search.getBatches());
        assertEquals(asList("Novel Star"), titles(new SuggestionListRequest(DOMAIN).query("novel").call().getItems()));
    }

    @Test
    public void aFailedStatusGivesAnUnsuccessfulResponse() throws IOException {
        // The curated body has no section named Nope, and the response carries a 404 status.
        final CuratedContentResponse missing = new CuratedContentRequest(DOMAIN).section("Nope").call();

        assertFalse(missing.isSuccess());
        assertEquals(404, missing.getStatusCode());
    }
}
