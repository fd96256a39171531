/*
 * Adapts AppModule.provideFeedVariablesProvider, which takes no dependencies, to Dagger's Factory
 * interface; the factory holds only the module.
 */
package com.cydanix.singlewikia.di.app;

import com.cydanix.library.ui.homefeed.FeedVariablesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFeedVariablesProviderFactory implements Factory<FeedVariablesProvider> {
  private final AppModule module;

  public AppModule_ProvideFeedVariablesProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FeedVariablesProvider get() {
    // Each get() makes a new HomeFeedVariablesProvider through the module; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFeedVariablesProvider(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideFeedVariablesProviderFactory create(AppModule module) {
    return new AppModule_ProvideFeedVariablesProviderFactory(module);
  }

  /**
   * Calls the module directly on a given instance, with the same null check.
   */
  public static FeedVariablesProvider proxyProvideFeedVariablesProvider(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFeedVariablesProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
