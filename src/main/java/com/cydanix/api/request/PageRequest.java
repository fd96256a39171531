/*
 * Builds a GET request for a curated-content page from /wikia.php and parses the reply as Page.
 * The domain is resolved through getUrlForEnvironment in the constructor. The page to fetch is
 * added afterwards with the chainable page setter.
 */
package com.cydanix.api.request;

import com.cydanix.api.Controller;
import com.cydanix.api.Method;
import com.cydanix.api.UrlBuilder;
import com.cydanix.api.model.Page;
import com.cydanix.api.request.base.BaseRequest;
import com.cydanix.api.request.base.SimpleGsonRequest;

import java.lang.reflect.Type;

public class PageRequest extends SimpleGsonRequest<PageRequest, Page> {

    private static final String PARAM_PAGE = "page";

    private String domain;

    public PageRequest(String wikiDomain) {
        super(BaseRequest.HttpMethod.GET);
        domain = getUrlForEnvironment(wikiDomain);
    }

    @Override
    protected String getBaseUrl() {
        return new UrlBuilder(domain, "/wikia.php")
            .controller(Controller.CURATED_CONTENT)
            .method(Method.PAGE)
            .build();
    }

    /**
     * Adds the "page" parameter with addParam and returns this for chaining.
     */
    public PageRequest page(String page) {
        addParam(PARAM_PAGE, page);
        return this;
    }

    @Override
    protected Type getResponseType() {
        return Page.class;
    }

    @Override
    protected PageRequest self() {
        return this;
    }
}
