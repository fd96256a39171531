/*
 * Checks rules of the API layer that need no server: how requests build their URLs, how an
 * environment prefix changes the host, Preconditions.checkNotEmpty, Vignette URL rewriting and the
 * failedToNull function. setEnvironment changes state on the WikiaApi singleton for the whole
 * process, so it is reset after each test to keep test order from mattering.
 */
package com.cydanix.api;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cydanix.api.request.ArticleDetailsRequest;
import com.cydanix.api.request.ArticleListRequest;
import com.cydanix.api.request.AssetRequest;
import com.cydanix.api.request.ResourceRequest;
import com.cydanix.api.request.SearchListRequest;
import com.cydanix.api.response.BaseResponse;
import com.cydanix.api.rx.RxFunctions;
import com.cydanix.api.util.Preconditions;
import com.cydanix.api.vignette.Vignette;

import org.junit.After;
import org.junit.Test;

import java.util.Collections;

import rx.functions.Func1;

public class ApiRulesTest {

    private static final String DOMAIN = "galaxy.cydanix.com";

    @After
    public void clearEnvironment() {
        WikiaApi.get().setEnvironment(null, false, false);
    }

    @Test
    public void urlsCarryEncodedParamsAndTheDomainPrefix() {
        // Query values are percent-encoded: the comma joining the namespaces becomes %2C and the
        // space in the category becomes %20. expand=true appears although the test never sets it.
        assertEquals("http://galaxy.cydanix.com/wikia.php?controller=Articles&method=list&expand=true"
                        + "&namespaces=0%2C14&category=Space%20ships",
                new ArticleListRequest(DOMAIN, asList(0, 14)).category("Space ships").getUrl());
        assertEquals("http://community.cydanix.com/a/x.json", new AssetRequest("/a/x.json").getUrl());

        // A named environment goes in front of the host as an extra subdomain, for wiki and
        // community hosts alike.
        WikiaApi.get().setEnvironment("sandbox", false, false);
        assertTrue(new ArticleListRequest(DOMAIN, asList(0)).getUrl().startsWith("http://sandbox.galaxy.cydanix.com/wikia.php?"));
        assertEquals("http://sandbox.community.cydanix.com/a/x.json", new AssetRequest("/a/x.json").getUrl());

        // This environment name leaves the resource URL's host without a prefix, unlike sandbox
        // above.
        WikiaApi.get().setEnvironment("dev-nova", false, false);
        assertEquals("http://community.cydanix.com/wikia.php?controller=GameGuides&method=resources",
                new ResourceRequest().getUrl());
    }

    @Test
    public void idsAreJoinedWithCommasAndBatchZeroAddsNothing() {
        assertTrue(new ArticleDetailsRequest(DOMAIN).ids(asList(3, 17, 42)).getUrl().endsWith("&ids=3%2C17%2C42"));
        // An empty id list still adds the ids parameter, with an empty value.
        assertTrue(new ArticleDetailsRequest(DOMAIN).ids(Collections.<Integer>emptyList()).getUrl().endsWith("&ids="));
        // A batch of zero leaves the parameter out altogether, while a batch of 2 appends batch=2.
        final String url = new SearchListRequest(DOMAIN, asList(0)).batch(0).getUrl();
        assertFalse(url, url.contains("batch"));
        assertTrue(new SearchListRequest(DOMAIN, asList(0)).batch(2).getUrl().endsWith("&batch=2"));
    }

    /**
     * Tells whether checkNotEmpty threw IllegalArgumentException; null goes to the String
     * overload, and anything else must be a Collection.
     */
    private static boolean rejects(Object value) {
        try {
            if (value instanceof String || value == null) {
                Preconditions.checkNotEmpty((String) value);
            } else {
                Preconditions.checkNotEmpty((java.util.Collection<?>) value);
            }
            return false;
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    @Test
    public void checkNotEmptyRejectsNullAndEmptyAndReturnsItsArgument() {
        assertEquals("a", Preconditions.checkNotEmpty("a"));
        assertTrue(rejects(null));
        assertTrue(rejects(""));
        assertTrue(rejects(Collections.emptyList()));
        assertFalse(rejects(asList(0)));
    }

    @Test
    public void vignetteRewritesOnlyItsOwnUrls() {
        final String url = "http://vignette.cydanix.com/galaxy/images/Nova.jpg?cb=2";
        assertTrue(Vignette.isVignette(url));
        assertFalse(Vignette.isVignette("http://images.cydanix.com/galaxy/Nova.jpg"));
        assertFalse(Vignette.isVignette(null));
        // The mode and size segments go between the image path and the query string, which is
        // kept.
        assertEquals("http://vignette.cydanix.com/galaxy/images/Nova.jpg/zoom-crop/width/60/height/40?cb=2",
                new Vignette(url).mode(Vignette.VignetteMode.ZOOM_CROP).size(60, 40).getUrl());
    }

    @Test
    public void failedToNullKeepsOnlySuccessfulResponses() {
        final Func1<BaseResponse, BaseResponse> failedToNull = RxFunctions.failedToNull();
        // 204 counts as success, so the same instance comes back; 404 and null both map to null.
        final BaseResponse ok = new BaseResponse(204);
        assertSame(ok, failedToNull.call(ok));
        assertNull(failedToNull.call(new BaseResponse(404)));
        assertNull(failedToNull.call(null));
    }
}
