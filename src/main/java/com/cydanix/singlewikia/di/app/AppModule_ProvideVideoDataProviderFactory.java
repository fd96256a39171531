/*
 * Supplies a VideoDataProvider by calling AppModule.provideVideoDataProvider, which takes no
 * arguments, and throws a NullPointerException with the message shown if the module returns null.
 */
package com.cydanix.singlewikia.di.app;

import com.cydanix.library.ui.homefeed.VideoDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideVideoDataProviderFactory implements Factory<VideoDataProvider> {
  private final AppModule module;

  public AppModule_ProvideVideoDataProviderFactory(AppModule module) {
    this.module = module;
  }

  /**
   * No instance is kept, so every get reaches the module again.
   */
  @Override
  public VideoDataProvider get() {
    return Preconditions.checkNotNull(
        module.provideVideoDataProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideVideoDataProviderFactory create(AppModule module) {
    return new AppModule_ProvideVideoDataProviderFactory(module);
  }

  /**
   * Lets a caller that already holds a module get the checked value without building a factory.
   */
  public static VideoDataProvider proxyProvideVideoDataProvider(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideVideoDataProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
