/*
 * Builds a GET query against a wiki's /api.php that asks for page info about one title, in JSON,
 * and parses the reply as PageInfoResponse. The domain is adjusted by getUrlForEnvironment in the
 * constructor. All four parameters (action=query, titles, prop=info and format=json) go into the
 * base URL in getBaseUrl, so there are no chainable setters.
 */
package com.cydanix.api.request;

import com.cydanix.api.UrlBuilder;
import com.cydanix.api.request.base.BaseRequest;
import com.cydanix.api.request.base.SimpleGsonRequest;
import com.cydanix.api.response.PageInfoResponse;

import java.lang.reflect.Type;

public class PageInfoRequest extends SimpleGsonRequest<PageInfoRequest, PageInfoResponse> {

    private static final String PARAM_ACTION = "action";
    private static final String PARAM_TITLES = "titles";
    private static final String PARAM_FORMAT = "format";
    private static final String VALUE_JSON = "json";
    private static final String PARAM_PROP = "prop";
    private static final String VALUE_INFO = "info";
    private static final String VALUE_QUERY = "query";

    private final String title;
    private String domain;

    public PageInfoRequest(String wikiDomain, String title) {
        super(BaseRequest.HttpMethod.GET);
        domain = getUrlForEnvironment(wikiDomain);
        this.title = title;
    }

    @Override
    protected String getBaseUrl() {
        // The title is handed to UrlBuilder.param as given, and each call rebuilds the same URL
        // from the stored fields.
        return new UrlBuilder(domain, "/api.php")
                .param(PARAM_ACTION, VALUE_QUERY)
                .param(PARAM_TITLES, title)
                .param(PARAM_PROP, VALUE_INFO)
                .param(PARAM_FORMAT, VALUE_JSON)
                .build();
    }

    @Override
    protected Type getResponseType() {
        return PageInfoResponse.class;
    }

    @Override
    protected PageInfoRequest self() {
        return this;
    }
}
