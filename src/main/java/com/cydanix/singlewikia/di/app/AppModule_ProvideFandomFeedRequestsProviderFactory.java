/*
 * Adapts AppModule.provideFandomFeedRequestsProvider to Dagger's Factory interface. get() resolves
 * WikiData, the request provider and AppInfoProvider at call time and forwards them in the module
 * method's parameter order. The static proxy calls the module with values the caller supplies.
 */
package com.cydanix.singlewikia.di.app;

import com.cydanix.api.provider.FandomFeedRequestsProvider;
import com.cydanix.api.provider.FandomRequestProvider;
import com.cydanix.commons.model.WikiData;
import com.cydanix.tracker.provider.AppInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFandomFeedRequestsProviderFactory implements Factory<FandomFeedRequestsProvider> {
  private final AppModule module;

  private final Provider<WikiData> wikiDataProvider;

  private final Provider<FandomRequestProvider> requestProvider;

  /**
   * Despite its name, this field holds the Provider that yields an AppInfoProvider, not an
   * AppInfoProvider itself.
   */
  private final Provider<AppInfoProvider> appInfoProvider;

  public AppModule_ProvideFandomFeedRequestsProviderFactory(AppModule module,
      Provider<WikiData> wikiDataProvider, Provider<FandomRequestProvider> requestProvider,
      Provider<AppInfoProvider> appInfoProvider) {
    this.module = module;
    this.wikiDataProvider = wikiDataProvider;
    this.requestProvider = requestProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public FandomFeedRequestsProvider get() {
    // Every call re-reads WikiData and the app tag through the module, since the module builds a
    // new HomeFandomFeedRequestProvider each time. A null result raises NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideFandomFeedRequestsProvider(
            wikiDataProvider.get(), requestProvider.get(), appInfoProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideFandomFeedRequestsProviderFactory create(AppModule module,
      Provider<WikiData> wikiDataProvider, Provider<FandomRequestProvider> requestProvider,
      Provider<AppInfoProvider> appInfoProvider) {
    return new AppModule_ProvideFandomFeedRequestsProviderFactory(module, wikiDataProvider, requestProvider, appInfoProvider);
  }

  public static FandomFeedRequestsProvider proxyProvideFandomFeedRequestsProvider(AppModule instance,
      WikiData wikiData, FandomRequestProvider fandomRequestProvider, AppInfoProvider appInfoProvider) {
    return Preconditions.checkNotNull(
        instance.provideFandomFeedRequestsProvider(wikiData, fandomRequestProvider, appInfoProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
