/*
 * Supplies a ModuleDataProvider by resolving a ModulesHelper from its Provider and passing it to
 * FeedFragmentModule.provideModuleDataProvider, which pairs it with the module's siteId. A null
 * result raises a NullPointerException with the message shown. The static proxy method runs the
 * same call and check on a ModulesHelper given directly.
 */
package com.cydanix.singlewikia.di.home;

import com.cydanix.library.ui.homefeed.ModuleDataProvider;
import com.cydanix.singlewikia.module.ModulesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedFragmentComponent_FeedFragmentModule_ProvideModuleDataProviderFactory
    implements Factory<ModuleDataProvider> {
  private final FeedFragmentComponent.FeedFragmentModule module;

  private final Provider<ModulesHelper> modulesHelperProvider;

  public FeedFragmentComponent_FeedFragmentModule_ProvideModuleDataProviderFactory(
      FeedFragmentComponent.FeedFragmentModule module, Provider<ModulesHelper> modulesHelperProvider) {
    this.module = module;
    this.modulesHelperProvider = modulesHelperProvider;
  }

  /**
   * The site id is read from the module rather than passed in, so modules built with different ids
   * give providers for different sites from the same kind of helper.
   */
  @Override
  public ModuleDataProvider get() {
    return Preconditions.checkNotNull(
        module.provideModuleDataProvider(modulesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeedFragmentComponent_FeedFragmentModule_ProvideModuleDataProviderFactory create(
      FeedFragmentComponent.FeedFragmentModule module, Provider<ModulesHelper> modulesHelperProvider) {
    return new FeedFragmentComponent_FeedFragmentModule_ProvideModuleDataProviderFactory(
        module, modulesHelperProvider);
  }

  public static ModuleDataProvider proxyProvideModuleDataProvider(
      FeedFragmentComponent.FeedFragmentModule instance, ModulesHelper modulesHelper) {
    return Preconditions.checkNotNull(
        instance.provideModuleDataProvider(modulesHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
