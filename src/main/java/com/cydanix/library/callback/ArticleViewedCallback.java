package com.cydanix.library.callback;

/**
 * Told when the user views an article.
 */
public interface ArticleViewedCallback {
}
