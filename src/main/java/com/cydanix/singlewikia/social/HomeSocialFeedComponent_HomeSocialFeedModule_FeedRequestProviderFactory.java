/*
 * Supplies the FeedRequestProvider by passing the home social feed service from its provider to
 * the module's feedRequestProvider method.
 */
package com.cydanix.singlewikia.social;

import com.cydanix.api.service.HomeSocialFeedService;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent.HomeSocialFeedModule;
import com.cydanix.singlewikia.social.api.FeedRequestProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeSocialFeedComponent_HomeSocialFeedModule_FeedRequestProviderFactory implements Factory<FeedRequestProvider> {
  private final HomeSocialFeedModule module;
  private final Provider<HomeSocialFeedService> serviceProvider;

  public HomeSocialFeedComponent_HomeSocialFeedModule_FeedRequestProviderFactory(HomeSocialFeedModule module, Provider<HomeSocialFeedService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FeedRequestProvider get() {
    // Nothing is cached here: each get() asks for the service again and calls the module again. A
    // null result raises a NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(module.feedRequestProvider(serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
