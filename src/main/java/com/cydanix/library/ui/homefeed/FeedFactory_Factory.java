/*
 * Supplies FeedFactory instances for dependency injection, building each one on get with a
 * related-items injector drawn from the held provider; create just wraps a provider in a new
 * factory.
 */
package com.cydanix.library.ui.homefeed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedFactory_Factory implements Factory<FeedFactory> {
  private final Provider<RelatedItemsInjector> relatedItemsInjectorProvider;

  public FeedFactory_Factory(Provider<RelatedItemsInjector> relatedItemsInjectorProvider) {
    this.relatedItemsInjectorProvider = relatedItemsInjectorProvider;
  }

  @Override
  public FeedFactory get() {
    return new FeedFactory(relatedItemsInjectorProvider.get());
  }

  public static FeedFactory_Factory create(Provider<RelatedItemsInjector> relatedItemsInjectorProvider) {
    return new FeedFactory_Factory(relatedItemsInjectorProvider);
  }
}
