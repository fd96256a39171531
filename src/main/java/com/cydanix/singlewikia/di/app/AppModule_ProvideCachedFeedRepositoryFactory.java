/*
 * Adapts AppModule.provideCachedFeedRepository to Dagger's Factory interface so the repository can
 * be built on demand. The three dependency providers are held from construction and resolved only
 * inside get(), in the order items, feed factory, image prefetcher. The static proxy method takes
 * already-resolved values instead.
 */
package com.cydanix.singlewikia.di.app;

import com.cydanix.library.ui.homefeed.FeedFactory;
import com.cydanix.singlewikia.feed.MergedFeedItemsProvider;
import com.cydanix.singlewikia.ui.homefeed.CachedFeedRepository;
import com.cydanix.singlewikia.ui.homefeed.FeedImagePrefetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCachedFeedRepositoryFactory implements Factory<CachedFeedRepository> {
  private final AppModule module;

  private final Provider<MergedFeedItemsProvider> itemsProvider;

  private final Provider<FeedFactory> feedFactoryProvider;

  private final Provider<FeedImagePrefetcher> imagePrefetcherProvider;

  public AppModule_ProvideCachedFeedRepositoryFactory(AppModule module,
      Provider<MergedFeedItemsProvider> itemsProvider, Provider<FeedFactory> feedFactoryProvider,
      Provider<FeedImagePrefetcher> imagePrefetcherProvider) {
    this.module = module;
    this.itemsProvider = itemsProvider;
    this.feedFactoryProvider = feedFactoryProvider;
    this.imagePrefetcherProvider = imagePrefetcherProvider;
  }

  @Override
  public CachedFeedRepository get() {
    // Nothing is cached here: each get() resolves all three providers, and the module constructs a
    // fresh CachedFeedRepository, so sharing one instance needs caching outside this class. A null
    // from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCachedFeedRepository(
            itemsProvider.get(), feedFactoryProvider.get(), imagePrefetcherProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static AppModule_ProvideCachedFeedRepositoryFactory create(AppModule module,
      Provider<MergedFeedItemsProvider> itemsProvider, Provider<FeedFactory> feedFactoryProvider,
      Provider<FeedImagePrefetcher> imagePrefetcherProvider) {
    return new AppModule_ProvideCachedFeedRepositoryFactory(module, itemsProvider, feedFactoryProvider, imagePrefetcherProvider);
  }

  /**
   * Skips the providers and calls the module directly with objects the caller supplies, keeping
   * the same non-null check.
   */
  public static CachedFeedRepository proxyProvideCachedFeedRepository(AppModule instance,
      MergedFeedItemsProvider itemsProvider, FeedFactory feedFactory, FeedImagePrefetcher imagePrefetcher) {
    return Preconditions.checkNotNull(
        instance.provideCachedFeedRepository(itemsProvider, feedFactory, imagePrefetcher),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
