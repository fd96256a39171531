/*
 * Hands out one shared factory whose get builds a new related-articles injector on each call,
 * since the constructor takes no dependencies.
 */
package com.cydanix.library.ui.homefeed;

import dagger.internal.Factory;

public final class FeedImageRelatedArticlesInjector_Factory implements Factory<FeedImageRelatedArticlesInjector> {
  private static final FeedImageRelatedArticlesInjector_Factory INSTANCE = new FeedImageRelatedArticlesInjector_Factory();

  @Override
  public FeedImageRelatedArticlesInjector get() {
    return new FeedImageRelatedArticlesInjector();
  }

  public static FeedImageRelatedArticlesInjector_Factory create() {
    return INSTANCE;
  }
}
