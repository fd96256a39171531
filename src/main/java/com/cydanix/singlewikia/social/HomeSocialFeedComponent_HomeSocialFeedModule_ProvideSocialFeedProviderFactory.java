/*
 * A Dagger factory for the SocialFeedProvider binding. It holds the module and providers for the
 * three dependencies. On each get it resolves those providers and passes the values to
 * provideSocialFeedProvider. This class caches nothing itself. A null returned from the module
 * method throws instead of being handed on. The static proxy runs the same provision with values
 * the caller has already resolved.
 */
package com.cydanix.singlewikia.social;

import com.cydanix.singlewikia.social.HomeSocialFeedComponent.HomeSocialFeedModule;
import com.cydanix.singlewikia.social.api.FeedConverter;
import com.cydanix.singlewikia.social.api.FeedRequestProvider;
import com.cydanix.singlewikia.social.api.SocialFeedProvider;
import com.cydanix.singlewikia.ui.homefeed.HomeModuleDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeSocialFeedComponent_HomeSocialFeedModule_ProvideSocialFeedProviderFactory
    implements Factory<SocialFeedProvider> {
  private final HomeSocialFeedModule module;
  /**
   * Providers are stored instead of values, so each dependency is resolved when get runs, not when
   * the factory is built.
   */
  private final Provider<FeedRequestProvider> feedRequestProvider;
  private final Provider<FeedConverter> converterProvider;
  private final Provider<HomeModuleDataProvider> homeModuleDataProvider;

  public HomeSocialFeedComponent_HomeSocialFeedModule_ProvideSocialFeedProviderFactory(
      HomeSocialFeedModule module, 
      Provider<FeedRequestProvider> feedRequestProvider, 
      Provider<FeedConverter> converterProvider, 
      Provider<HomeModuleDataProvider> homeModuleDataProvider) {
    this.module = module;
    this.feedRequestProvider = feedRequestProvider;
    this.converterProvider = converterProvider;
    this.homeModuleDataProvider = homeModuleDataProvider;
  }

  @Override 
  public SocialFeedProvider get() {
    // Resolves the request provider, then the converter, then the home module data provider. Every
    // call to get resolves them again.
    SocialFeedProvider provided = module.provideSocialFeedProvider(feedRequestProvider.get(), converterProvider.get(), homeModuleDataProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, and is the entry point generated component code calls.
   */
  public static HomeSocialFeedComponent_HomeSocialFeedModule_ProvideSocialFeedProviderFactory create(HomeSocialFeedModule module, 
      Provider<FeedRequestProvider> feedRequestProvider, 
      Provider<FeedConverter> converterProvider, 
      Provider<HomeModuleDataProvider> homeModuleDataProvider) {
    return new HomeSocialFeedComponent_HomeSocialFeedModule_ProvideSocialFeedProviderFactory(module, feedRequestProvider, converterProvider, homeModuleDataProvider);
  }

  /**
   * Takes ready values instead of providers, so the caller must resolve the dependencies before
   * calling.
   */
  public static SocialFeedProvider proxyProvideSocialFeedProvider(HomeSocialFeedModule module, FeedRequestProvider feedRequestProvider, FeedConverter converter, HomeModuleDataProvider homeModuleDataProvider) {
    SocialFeedProvider provided = module.provideSocialFeedProvider(feedRequestProvider, converter, homeModuleDataProvider);
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
