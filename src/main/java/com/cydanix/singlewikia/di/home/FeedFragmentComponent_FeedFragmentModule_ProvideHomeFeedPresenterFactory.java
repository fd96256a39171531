/*
 * Builds a HomeFeedPresenter from eight Providers and one FeedFragmentModule. get resolves each
 * Provider in parameter order, since Java evaluates arguments left to right, and hands the results
 * to provideHomeFeedPresenter. That method adds the module's own contentId and splits the
 * SchedulerProvider into main and io schedulers. A null presenter raises a NullPointerException
 * with the message shown. The static proxy method skips the Providers and applies the same call
 * and check to values already in hand.
 */
package com.cydanix.singlewikia.di.home;

import com.cydanix.api.util.NetworkStateProvider;
import com.cydanix.commons.scheduler.SchedulerProvider;
import com.cydanix.library.ui.homefeed.FeedFactory;
import com.cydanix.library.ui.homefeed.FeedImageRelatedArticlesInjector;
import com.cydanix.library.ui.homefeed.FeedItemConverter;
import com.cydanix.library.ui.homefeed.FeedRepository;
import com.cydanix.library.ui.homefeed.HomeFeedPresenter;
import com.cydanix.library.ui.homefeed.ModuleDataProvider;
import com.cydanix.library.ui.homefeed.VideoDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedFragmentComponent_FeedFragmentModule_ProvideHomeFeedPresenterFactory
    implements Factory<HomeFeedPresenter> {
  /**
   * The module carries the contentId the presenter receives, which is not one of the Provider
   * fields.
   */
  private final FeedFragmentComponent.FeedFragmentModule module;

  private final Provider<ModuleDataProvider> moduleDataProvider;

  private final Provider<NetworkStateProvider> networkStateProvider;

  private final Provider<VideoDataProvider> videoDataProvider;

  private final Provider<FeedItemConverter> feedItemConverterProvider;

  /**
   * Resolves to the whole SchedulerProvider rather than to a single scheduler; the module itself
   * takes main() and io() from it.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<FeedFactory> feedFactoryProvider;

  private final Provider<FeedImageRelatedArticlesInjector> feedImageInjectorProvider;

  /**
   * Each of the eight dependencies has a distinct type, so the compiler rejects a Provider passed
   * in the wrong position.
   */
  public FeedFragmentComponent_FeedFragmentModule_ProvideHomeFeedPresenterFactory(
      FeedFragmentComponent.FeedFragmentModule module,
      Provider<ModuleDataProvider> moduleDataProvider,
      Provider<NetworkStateProvider> networkStateProvider,
      Provider<VideoDataProvider> videoDataProvider,
      Provider<FeedItemConverter> feedItemConverterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedFactory> feedFactoryProvider,
      Provider<FeedImageRelatedArticlesInjector> feedImageInjectorProvider) {
    this.module = module;
    this.moduleDataProvider = moduleDataProvider;
    this.networkStateProvider = networkStateProvider;
    this.videoDataProvider = videoDataProvider;
    this.feedItemConverterProvider = feedItemConverterProvider;
    this.schedulerProvider = schedulerProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.feedFactoryProvider = feedFactoryProvider;
    this.feedImageInjectorProvider = feedImageInjectorProvider;
  }

  /**
   * If any Provider's get throws, the call stops before the module runs, and Providers later in
   * the list are not asked at all. Each call resolves all eight again and builds a new presenter,
   * and nothing is cached here.
   */
  @Override
  public HomeFeedPresenter get() {
    return Preconditions.checkNotNull(
        module.provideHomeFeedPresenter(
            moduleDataProvider.get(),
            networkStateProvider.get(),
            videoDataProvider.get(),
            feedItemConverterProvider.get(),
            schedulerProvider.get(),
            feedRepositoryProvider.get(),
            feedFactoryProvider.get(),
            feedImageInjectorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards to the constructor. The Providers are stored, not resolved, so nothing is built
   * until get is called.
   */
  public static FeedFragmentComponent_FeedFragmentModule_ProvideHomeFeedPresenterFactory create(
      FeedFragmentComponent.FeedFragmentModule module,
      Provider<ModuleDataProvider> moduleDataProvider,
      Provider<NetworkStateProvider> networkStateProvider,
      Provider<VideoDataProvider> videoDataProvider,
      Provider<FeedItemConverter> feedItemConverterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedFactory> feedFactoryProvider,
      Provider<FeedImageRelatedArticlesInjector> feedImageInjectorProvider) {
    return new FeedFragmentComponent_FeedFragmentModule_ProvideHomeFeedPresenterFactory(
        module,
        moduleDataProvider,
        networkStateProvider,
        videoDataProvider,
        feedItemConverterProvider,
        schedulerProvider,
        feedRepositoryProvider,
        feedFactoryProvider,
        feedImageInjectorProvider);
  }

  /**
   * The parameter named injector fills the module's last argument, the
   * FeedImageRelatedArticlesInjector.
   */
  public static HomeFeedPresenter proxyProvideHomeFeedPresenter(
      FeedFragmentComponent.FeedFragmentModule instance,
      ModuleDataProvider moduleDataProvider,
      NetworkStateProvider networkStateProvider,
      VideoDataProvider videoDataProvider,
      FeedItemConverter feedItemConverter,
      SchedulerProvider schedulerProvider,
      FeedRepository feedRepository,
      FeedFactory feedFactory,
      FeedImageRelatedArticlesInjector injector) {
    return Preconditions.checkNotNull(
        instance.provideHomeFeedPresenter(
            moduleDataProvider,
            networkStateProvider,
            videoDataProvider,
            feedItemConverter,
            schedulerProvider,
            feedRepository,
            feedFactory,
            injector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
