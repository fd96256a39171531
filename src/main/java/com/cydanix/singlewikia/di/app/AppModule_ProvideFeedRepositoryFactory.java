/*
 * Adapts AppModule.provideFeedRepository to Dagger's Factory interface, so requests for the
 * FeedRepository interface are answered with a CachedFeedRepository.
 */
package com.cydanix.singlewikia.di.app;

import com.cydanix.library.ui.homefeed.FeedRepository;
import com.cydanix.singlewikia.ui.homefeed.CachedFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeedRepositoryFactory implements Factory<FeedRepository> {
  private final AppModule module;

  private final Provider<CachedFeedRepository> cachedFeedRepositoryProvider;

  public AppModule_ProvideFeedRepositoryFactory(AppModule module,
      Provider<CachedFeedRepository> cachedFeedRepositoryProvider) {
    this.module = module;
    this.cachedFeedRepositoryProvider = cachedFeedRepositoryProvider;
  }

  @Override
  public FeedRepository get() {
    // The module returns its argument unchanged, so whether callers share one repository depends
    // only on what cachedFeedRepositoryProvider.get() returns. A null from it fails this check
    // with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFeedRepository(cachedFeedRepositoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideFeedRepositoryFactory create(AppModule module,
      Provider<CachedFeedRepository> cachedFeedRepositoryProvider) {
    return new AppModule_ProvideFeedRepositoryFactory(module, cachedFeedRepositoryProvider);
  }

  /**
   * Lets a caller holding a CachedFeedRepository get it typed as FeedRepository, under the same
   * null check.
   */
  public static FeedRepository proxyProvideFeedRepository(AppModule instance,
      CachedFeedRepository cachedFeedRepository) {
    return Preconditions.checkNotNull(
        instance.provideFeedRepository(cachedFeedRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
