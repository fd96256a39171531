/*
 * Builds one request for the top articles of a single wiki domain and exposes it as an Observable
 * of article lists. The request asks for at most ten articles from namespace 0, with expansion off
 * and empty abstracts.
 */
package com.cydanix.singlewikia.search.toparticles;

import com.google.common.collect.ImmutableList;
import com.cydanix.api.model.Article;
import com.cydanix.api.request.ArticleListTopRequest;
import com.cydanix.api.response.ArticleListResponse;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class TopArticlesRequestProvider {

    private final String domain;

    public TopArticlesRequestProvider(String domain) {
        this.domain = domain;
    }

    public Observable<List<Article>> topArticlesRequest() {
        return new ArticleListTopRequest(domain)
                .abstractEmpty()
                .limit(10)
                .expand(false)
                .namespaces(ImmutableList.of(0))
                .callObservable()
                .map(new Func1<ArticleListResponse, List<Article>>() {
                    @Override
                    public List<Article> call(ArticleListResponse response) {
                        // A null or unsuccessful response becomes an immutable empty list rather
                        // than a null, but errors raised by the request itself pass through this
                        // map untouched.
                        return response == null || !response.isSuccess() ? Collections
                                .<Article>emptyList() : response.getItems();
                    }
                });

    }
}
