/*
 * Builds a GET request for article details from a wiki's /wikia.php endpoint and parses the reply
 * as ArticlesDetailResponse. The wiki domain goes through getUrlForEnvironment once, in the
 * constructor, and getBaseUrl fixes the controller and method. The chainable setters add query
 * parameters with addParam and return this, so callers can pick image size, abstract length and
 * the article ids in any order before sending.
 */
package com.cydanix.api.request;

import com.cydanix.api.Controller;
import com.cydanix.api.Method;
import com.cydanix.api.UrlBuilder;
import com.cydanix.api.request.base.BaseRequest;
import com.cydanix.api.request.base.SimpleGsonRequest;
import com.cydanix.api.response.ArticlesDetailResponse;

import java.lang.reflect.Type;
import java.util.List;

public class ArticleDetailsRequest extends SimpleGsonRequest<ArticleDetailsRequest, ArticlesDetailResponse> {

    private static final String PARAM_WIDTH = "width";
    private static final String PARAM_HEIGHT = "height";
    private static final String PARAM_IDS = "ids";
    private static final String PARAM_ABSTRACT = "abstract";
    private String domain;

    public ArticleDetailsRequest(String wikiDomain) {
        super(BaseRequest.HttpMethod.GET);
        domain = getUrlForEnvironment(wikiDomain);
    }

    @Override
    protected String getBaseUrl() {
        return new UrlBuilder(domain, "/wikia.php")
                .controller(Controller.ARTICLES)
                .method(Method.DETAILS)
                .build();
    }

    public ArticleDetailsRequest imageSize(int width, int height) {
        addParam(PARAM_WIDTH, width);
        addParam(PARAM_HEIGHT, height);
        return this;
    }

    /**
     * Shorthand for abstractLength(0), which sends abstract=0.
     */
    public ArticleDetailsRequest abstractEmpty() {
        return abstractLength(0);
    }

    public ArticleDetailsRequest abstractLength(int length) {
        addParam(PARAM_ABSTRACT, length);
        return this;
    }

    /**
     * Writes the same "ids" key that ids(List) writes.
     */
    public ArticleDetailsRequest id(int id) {
        addParam(PARAM_IDS, id);
        return this;
    }

    /**
     * Joins the ids into one comma-separated value, so [3, 7] becomes "3,7". An empty list gives
     * an empty string because Math.max stops the substring end from going below zero.
     */
    public ArticleDetailsRequest ids(List<Integer> ids) {
        StringBuilder sb = new StringBuilder();

        for (int id : ids) {
            sb.append(String.valueOf(id)).append(",");
        }

        // drop the trailing comma
        addParam(PARAM_IDS, sb.substring(0, Math.max(0, sb.length() - 1)));
        return this;
    }

    @Override
    protected Type getResponseType() {
        return ArticlesDetailResponse.class;
    }

    @Override
    protected ArticleDetailsRequest self() {
        return this;
    }
}
