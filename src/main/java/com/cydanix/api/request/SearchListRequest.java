/*
 * Builds a GET search request against a wiki's /wikia.php and parses the reply as
 * SearchListResponse. The domain and namespace ids are fixed in the constructor, and the
 * namespaces are joined into the base URL. The query and batch size are added afterwards with
 * chainable setters.
 */
package com.cydanix.api.request;

import com.google.common.base.Joiner;
import com.cydanix.api.Controller;
import com.cydanix.api.Method;
import com.cydanix.api.UrlBuilder;
import com.cydanix.api.request.base.BaseRequest;
import com.cydanix.api.request.base.SimpleGsonRequest;
import com.cydanix.api.response.SearchListResponse;
import com.cydanix.api.util.Preconditions;

import java.lang.reflect.Type;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SearchListRequest extends SimpleGsonRequest<SearchListRequest, SearchListResponse> {

    private static final String PARAM_QUERY = "query";
    private static final String PARAM_BATCH = "batch";
    private static final String PARAM_NAMESPACES = "namespaces";

    @NotNull
    private final String domain;
    @NotNull
    private final List<Integer> namespaces;

    /**
     * Both arguments pass through Preconditions.checkNotEmpty before they are stored. The domain
     * is then adjusted by getUrlForEnvironment.
     */
    public SearchListRequest(@NotNull String wikiDomain, @NotNull List<Integer> namespaceIds) {
        super(BaseRequest.HttpMethod.GET);
        domain = getUrlForEnvironment(Preconditions.checkNotEmpty(wikiDomain));
        namespaces = Preconditions.checkNotEmpty(namespaceIds);
    }

    @Override
    protected String getBaseUrl() {
        return new UrlBuilder(domain, "/wikia.php")
                .controller(Controller.SEARCH)
                .method(Method.LIST)
                .param(PARAM_NAMESPACES, Joiner.on(',').join(namespaces))
                .build();
    }

    /**
     * Adds the batch parameter only for positive values; 0 or a negative number leaves it out of
     * the request.
     */
    public SearchListRequest batch(int batch) {
        if (batch > 0) {
            addParam(PARAM_BATCH, batch);
        }
        return this;
    }

    /**
     * The query string is passed as given to addParam under "query".
     */
    public SearchListRequest query(String query) {
        addParam(PARAM_QUERY, query);
        return this;
    }

    @Override
    protected Type getResponseType() {
        return SearchListResponse.class;
    }

    @Override
    protected SearchListRequest self() {
        return this;
    }
}
