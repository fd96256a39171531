/*
 * Adapts AppModule.feedRequestsProvider to Dagger's Factory interface. get() resolves WikiData
 * from its provider at call time and passes it to the module. proxyFeedRequestsProvider makes the
 * same call with a WikiData the caller already holds.
 */
package com.cydanix.singlewikia.di.app;

import com.cydanix.api.provider.FeedRequestsProvider;
import com.cydanix.commons.model.WikiData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_FeedRequestsProviderFactory implements Factory<FeedRequestsProvider> {
  private final AppModule module;

  private final Provider<WikiData> wikiDataProvider;

  public AppModule_FeedRequestsProviderFactory(
      AppModule module, Provider<WikiData> wikiDataProvider) {
    this.module = module;
    this.wikiDataProvider = wikiDataProvider;
  }

  @Override
  public FeedRequestsProvider get() {
    // Each call asks the module again, which builds a new HomeFeedRequestsProvider. checkNotNull
    // throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.feedRequestsProvider(wikiDataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_FeedRequestsProviderFactory create(
      AppModule module, Provider<WikiData> wikiDataProvider) {
    return new AppModule_FeedRequestsProviderFactory(module, wikiDataProvider);
  }

  public static FeedRequestsProvider proxyFeedRequestsProvider(AppModule instance, WikiData wikiData) {
    return Preconditions.checkNotNull(
        instance.feedRequestsProvider(wikiData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
