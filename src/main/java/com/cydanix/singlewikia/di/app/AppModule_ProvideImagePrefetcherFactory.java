/*
 * Builds a FeedImagePrefetcher on demand by passing the Context from its Provider to
 * AppModule.provideImagePrefetcher. A null result is rejected with a NullPointerException carrying
 * the message shown. The static create wires a factory the same way, and the static proxy method
 * runs the same check on a module and Context given directly.
 */
package com.cydanix.singlewikia.di.app;

import android.content.Context;

import com.cydanix.singlewikia.ui.homefeed.FeedImagePrefetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideImagePrefetcherFactory implements Factory<FeedImagePrefetcher> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideImagePrefetcherFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call fetches the Context again and calls the module again, and nothing is cached here, so
   * any single-instance behaviour must come from whatever wraps this factory.
   */
  @Override
  public FeedImagePrefetcher get() {
    return Preconditions.checkNotNull(
        module.provideImagePrefetcher(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideImagePrefetcherFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideImagePrefetcherFactory(module, contextProvider);
  }

  public static FeedImagePrefetcher proxyProvideImagePrefetcher(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideImagePrefetcher(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
