/*
 * Produces a FeedItemConverter by asking its Provider for a FeedVariablesProvider and passing it
 * to FeedFragmentModule.provideFeedItemConverter. A null result ends in a NullPointerException
 * with the message shown. The static create wires a new factory from a module and a Provider,
 * while the static proxy method applies the same null check to a module and FeedVariablesProvider
 * given directly.
 */
package com.cydanix.singlewikia.di.home;

import com.cydanix.library.ui.homefeed.FeedItemConverter;
import com.cydanix.library.ui.homefeed.FeedVariablesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedFragmentComponent_FeedFragmentModule_ProvideFeedItemConverterFactory
    implements Factory<FeedItemConverter> {
  private final FeedFragmentComponent.FeedFragmentModule module;

  private final Provider<FeedVariablesProvider> feedVariablesProvider;

  public FeedFragmentComponent_FeedFragmentModule_ProvideFeedItemConverterFactory(
      FeedFragmentComponent.FeedFragmentModule module, Provider<FeedVariablesProvider> feedVariablesProvider) {
    this.module = module;
    this.feedVariablesProvider = feedVariablesProvider;
  }

  /**
   * The Provider is queried on every call, so each get does a new lookup and builds a new
   * converter; any reuse within a component comes from outside this class.
   */
  @Override
  public FeedItemConverter get() {
    return Preconditions.checkNotNull(
        module.provideFeedItemConverter(feedVariablesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeedFragmentComponent_FeedFragmentModule_ProvideFeedItemConverterFactory create(
      FeedFragmentComponent.FeedFragmentModule module, Provider<FeedVariablesProvider> feedVariablesProvider) {
    return new FeedFragmentComponent_FeedFragmentModule_ProvideFeedItemConverterFactory(
        module, feedVariablesProvider);
  }

  public static FeedItemConverter proxyProvideFeedItemConverter(
      FeedFragmentComponent.FeedFragmentModule instance, FeedVariablesProvider feedVariablesProvider) {
    return Preconditions.checkNotNull(
        instance.provideFeedItemConverter(feedVariablesProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
