/*
 * Supplies a ModulesHelper built from the Context its Provider returns, through
 * FeedFragmentModule.provideModulesHelper, and throws a NullPointerException with the message
 * shown if the result is null. The static create stores the module and Provider, and the static
 * proxy method makes the same call and check on a Context given directly.
 */
package com.cydanix.singlewikia.di.home;

import android.content.Context;

import com.cydanix.singlewikia.module.ModulesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedFragmentComponent_FeedFragmentModule_ProvideModulesHelperFactory
    implements Factory<ModulesHelper> {
  private final FeedFragmentComponent.FeedFragmentModule module;

  private final Provider<Context> contextProvider;

  public FeedFragmentComponent_FeedFragmentModule_ProvideModulesHelperFactory(
      FeedFragmentComponent.FeedFragmentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing here is cached, so each get fetches the Context and runs the module method again,
   * yielding a new helper.
   */
  @Override
  public ModulesHelper get() {
    return Preconditions.checkNotNull(
        module.provideModulesHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeedFragmentComponent_FeedFragmentModule_ProvideModulesHelperFactory create(
      FeedFragmentComponent.FeedFragmentModule module, Provider<Context> contextProvider) {
    return new FeedFragmentComponent_FeedFragmentModule_ProvideModulesHelperFactory(
        module, contextProvider);
  }

  public static ModulesHelper proxyProvideModulesHelper(
      FeedFragmentComponent.FeedFragmentModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideModulesHelper(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
