/*
 * An ArticleViewedCallback that keeps the WikiSessionManager it is built with as its only state.
 */
package com.cydanix.singlewikia;

import com.cydanix.library.callback.ArticleViewedCallback;
import com.cydanix.singlewikia.di.session.WikiSessionManager;

public class AppArticleViewedCallback implements ArticleViewedCallback {

    private final WikiSessionManager wikiSessionManager;

    public AppArticleViewedCallback(WikiSessionManager wikiSessionManager) {
        this.wikiSessionManager = wikiSessionManager;
    }
}
