/*
 * Builds a GET request for a wiki's curated content list from /wikia.php and parses the reply as
 * CuratedContentResponse. The domain is adjusted by getUrlForEnvironment once, in the constructor.
 * An optional section can be added as a query parameter.
 */
package com.cydanix.api.request;

import com.cydanix.api.Controller;
import com.cydanix.api.Method;
import com.cydanix.api.UrlBuilder;
import com.cydanix.api.request.base.BaseRequest;
import com.cydanix.api.request.base.SimpleGsonRequest;
import com.cydanix.api.response.CuratedContentResponse;

import java.lang.reflect.Type;

public class CuratedContentRequest extends SimpleGsonRequest<CuratedContentRequest, CuratedContentResponse> {

    private static final String PARAM_SECTION = "section";

    private String domain;

    public CuratedContentRequest(String wikiDomain) {
        super(BaseRequest.HttpMethod.GET);
        // The domain is resolved here, so getBaseUrl only assembles the URL.
        domain = getUrlForEnvironment(wikiDomain);
    }

    @Override
    protected String getBaseUrl() {
        return new UrlBuilder(domain, "/wikia.php")
            .controller(Controller.CURATED_CONTENT)
            .method(Method.LIST)
            .build();
    }

    /**
     * Adds the section name as the "section" parameter and returns this for chaining.
     */
    public CuratedContentRequest section(String section) {
        addParam(PARAM_SECTION, section);
        return this;
    }

    @Override
    protected Type getResponseType() {
        return CuratedContentResponse.class;
    }

    @Override
    protected CuratedContentRequest self() {
        return this;
    }
}
