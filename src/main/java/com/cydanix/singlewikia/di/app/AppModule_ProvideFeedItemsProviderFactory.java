/*
 * Adapts AppModule.provideFeedItemsProvider to Dagger's Factory interface, turning the two
 * request-provider Providers into a MergedFeedItemsProvider on each get(). The static create
 * builds the factory. The static proxy skips the Providers when the caller already holds both
 * request providers.
 */
package com.cydanix.singlewikia.di.app;

import com.cydanix.api.provider.FandomFeedRequestsProvider;
import com.cydanix.api.provider.FeedRequestsProvider;
import com.cydanix.singlewikia.feed.MergedFeedItemsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeedItemsProviderFactory implements Factory<MergedFeedItemsProvider> {
  private final AppModule module;

  private final Provider<FeedRequestsProvider> feedRequestsProvider;

  private final Provider<FandomFeedRequestsProvider> fandomFeedRequestsProvider;

  public AppModule_ProvideFeedItemsProviderFactory(AppModule module,
      Provider<FeedRequestsProvider> feedRequestsProvider,
      Provider<FandomFeedRequestsProvider> fandomFeedRequestsProvider) {
    this.module = module;
    this.feedRequestsProvider = feedRequestsProvider;
    this.fandomFeedRequestsProvider = fandomFeedRequestsProvider;
  }

  @Override
  public MergedFeedItemsProvider get() {
    // Resolves the site feed provider before the fandom feed provider, matching the module's
    // parameter order. Each call yields a new MergedFeedItemsProvider, and a null from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFeedItemsProvider(feedRequestsProvider.get(), fandomFeedRequestsProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideFeedItemsProviderFactory create(AppModule module,
      Provider<FeedRequestsProvider> feedRequestsProvider,
      Provider<FandomFeedRequestsProvider> fandomFeedRequestsProvider) {
    return new AppModule_ProvideFeedItemsProviderFactory(module, feedRequestsProvider, fandomFeedRequestsProvider);
  }

  /**
   * Applies the same null check as get() to objects the caller resolved.
   */
  public static MergedFeedItemsProvider proxyProvideFeedItemsProvider(AppModule instance,
      FeedRequestsProvider feedRequestsProvider, FandomFeedRequestsProvider fandomFeedRequestsProvider) {
    return Preconditions.checkNotNull(
        instance.provideFeedItemsProvider(feedRequestsProvider, fandomFeedRequestsProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
