/*
 * Supplies the home social feed service by handing the Retrofit instance from its provider to the
 * module's provideHomeSocialFeedService method.
 */
package com.cydanix.singlewikia.social;

import com.cydanix.api.service.HomeSocialFeedService;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent.HomeSocialFeedModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import retrofit2.Retrofit;

public final class HomeSocialFeedComponent_HomeSocialFeedModule_ProvideHomeSocialFeedServiceFactory implements Factory<HomeSocialFeedService> {
  private final HomeSocialFeedModule module;
  private final Provider<Retrofit> retrofitProvider;

  public HomeSocialFeedComponent_HomeSocialFeedModule_ProvideHomeSocialFeedServiceFactory(HomeSocialFeedModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeSocialFeedService get() {
    // The Retrofit instance is requested on each get() and the module is called again. A null
    // service raises a NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideHomeSocialFeedService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
