/*
 * Builds a GET request for search suggestions from a wiki's /wikia.php and parses the reply as
 * SuggestionResponse. The domain is adjusted by getUrlForEnvironment once, in the constructor. The
 * text to complete is added afterwards with the chainable query setter.
 */
package com.cydanix.api.request;

import com.cydanix.api.Controller;
import com.cydanix.api.Method;
import com.cydanix.api.UrlBuilder;
import com.cydanix.api.request.base.BaseRequest;
import com.cydanix.api.request.base.SimpleGsonRequest;
import com.cydanix.api.response.SuggestionResponse;

import java.lang.reflect.Type;

public class SuggestionListRequest extends SimpleGsonRequest<SuggestionListRequest, SuggestionResponse> {

    private static final String PARAM_QUERY = "query";

    private String domain;

    public SuggestionListRequest(String wikiDomain) {
        super(BaseRequest.HttpMethod.GET);
        // The domain is resolved here, so getBaseUrl only fixes the controller and method.
        domain = getUrlForEnvironment(wikiDomain);
    }

    @Override
    protected String getBaseUrl() {
        return new UrlBuilder(domain, "/wikia.php")
                .controller(Controller.SEARCH_SUGGESTIONS)
                .method(Method.LIST)
                .build();
    }

    /**
     * Adds the text as the "query" parameter and returns this for chaining.
     */
    public SuggestionListRequest query(String query) {
        addParam(PARAM_QUERY, query);
        return this;
    }

    @Override
    protected Type getResponseType() {
        return SuggestionResponse.class;
    }

    @Override
    protected SuggestionListRequest self() {
        return this;
    }
}
