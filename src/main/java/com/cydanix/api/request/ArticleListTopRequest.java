/*
 * Builds a GET request for a wiki's top articles and declares ArticleListResponse as the type to
 * parse. The constructor passes the wiki domain through getUrlForEnvironment once; getBaseUrl then
 * adds the Articles controller and top method to the query, and the setters add optional
 * parameters and hand back the request for chaining.
 */
package com.cydanix.api.request;

import com.google.common.base.Joiner;
import com.cydanix.api.Controller;
import com.cydanix.api.Method;
import com.cydanix.api.UrlBuilder;
import com.cydanix.api.request.base.BaseRequest;
import com.cydanix.api.request.base.SimpleGsonRequest;
import com.cydanix.api.response.ArticleListResponse;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The wiki's most viewed articles, most viewed first.
 */
public class ArticleListTopRequest extends SimpleGsonRequest<ArticleListTopRequest, ArticleListResponse> {

    private static final String PARAM_ABSTRACT = "abstract";
    private static final String PARAM_LIMIT = "limit";
    private static final String PARAM_EXPAND = "expand";
    private static final String PARAM_NAMESPACES = "namespaces";

    private final String domain;

    public ArticleListTopRequest(String wikiDomain) {
        super(BaseRequest.HttpMethod.GET);
        domain = getUrlForEnvironment(wikiDomain);
    }

    @Override
    protected String getBaseUrl() {
        // A domain D yields D/wikia.php?controller=Articles&method=top.
        return new UrlBuilder(domain, "/wikia.php")
                .controller(Controller.ARTICLES)
                .method(Method.TOP)
                .build();
    }

    public ArticleListTopRequest abstractEmpty() {
        // Sets abstract to the number 0.
        return addParam(PARAM_ABSTRACT, 0);
    }

    public ArticleListTopRequest limit(int limit) {
        return addParam(PARAM_LIMIT, limit);
    }

    public ArticleListTopRequest expand(boolean expand) {
        return addParam(PARAM_EXPAND, expand);
    }

    public ArticleListTopRequest namespaces(List<Integer> namespaces) {
        // Joins the namespace ids with commas, e.g. [0, 14] becomes "0,14"; an empty list gives an
        // empty string.
        return addParam(PARAM_NAMESPACES, Joiner.on(',').join(namespaces));
    }

    @Override
    protected Type getResponseType() {
        return ArticleListResponse.class;
    }

    @Override
    protected ArticleListTopRequest self() {
        return this;
    }
}
