/*
 * Builds a GET request that lists articles of a wiki from /wikia.php and parses the reply as
 * ArticlesResponse. The domain and the namespace ids are fixed in the constructor. getBaseUrl
 * places the domain, expand=true and the joined namespace list straight into the URL. Abstract
 * length, image size, category and offset are optional query parameters, added through the
 * chainable setters with addParam.
 */
package com.cydanix.api.request;

import com.google.common.base.Joiner;
import com.cydanix.api.Controller;
import com.cydanix.api.Method;
import com.cydanix.api.UrlBuilder;
import com.cydanix.api.request.base.BaseRequest;
import com.cydanix.api.request.base.SimpleGsonRequest;
import com.cydanix.api.response.ArticlesResponse;
import com.cydanix.api.util.Preconditions;

import java.lang.reflect.Type;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ArticleListRequest extends SimpleGsonRequest<ArticleListRequest, ArticlesResponse> {

    private static final String PARAM_WIDTH = "width";
    private static final String PARAM_HEIGHT = "height";
    private static final String PARAM_ABSTRACT = "abstract";
    private static final String PARAM_NAMESPACES = "namespaces";
    private static final String PARAM_EXPAND = "expand";
    private static final String PARAM_OFFSET = "offset";
    private static final String PARAM_CATEGORY = "category";

    @NotNull
    private final String domain;
    @NotNull
    private final List<Integer> namespaces;

    /**
     * Both arguments pass through Preconditions.checkNotEmpty before they are stored. The domain
     * is then adjusted by getUrlForEnvironment.
     */
    public ArticleListRequest(@NotNull String wikiDomain, @NotNull List<Integer> namespaceIds) {
        super(BaseRequest.HttpMethod.GET);
        domain = getUrlForEnvironment(Preconditions.checkNotEmpty(wikiDomain));
        namespaces = Preconditions.checkNotEmpty(namespaceIds);
    }

    @Override
    protected String getBaseUrl() {
        // Namespaces are joined with commas, so [0, 14] becomes "0,14". expand=true is part of
        // every URL this request builds, not something a caller sets.
        return new UrlBuilder(domain, "/wikia.php")
                .controller(Controller.ARTICLES)
                .method(Method.LIST)
                .param(PARAM_EXPAND, "true")
                .param(PARAM_NAMESPACES, Joiner.on(',').join(namespaces))
                .build();
    }

    /**
     * Shorthand for abstractLength(0), which sends abstract=0.
     */
    public ArticleListRequest abstractEmpty() {
        return abstractLength(0);
    }

    public ArticleListRequest abstractLength(int length) {
        addParam(PARAM_ABSTRACT, length);
        return this;
    }

    public ArticleListRequest imageSize(int width, int height) {
        addParam(PARAM_WIDTH, width);
        addParam(PARAM_HEIGHT, height);
        return this;
    }

    public ArticleListRequest category(String category) {
        addParam(PARAM_CATEGORY, category);
        return this;
    }

    /**
     * The offset is a string passed through unchanged as the "offset" parameter.
     */
    public ArticleListRequest offset(String offset) {
        addParam(PARAM_OFFSET, offset);
        return this;
    }

    @Override
    protected Type getResponseType() {
        return ArticlesResponse.class;
    }

    @Override
    protected ArticleListRequest self() {
        return this;
    }
}
