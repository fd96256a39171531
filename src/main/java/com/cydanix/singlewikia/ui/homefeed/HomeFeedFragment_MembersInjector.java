/*
 * Sets the four injected fields of HomeFeedFragment from dependency-injection providers: the
 * presenter, the module data provider, the image provider and the GDPR manager. injectMembers asks
 * each provider for a value in that order at the moment of injection. The static inject methods
 * each write one field and can be called alone. The fields are assigned directly, so they must be
 * visible from this package.
 */
package com.cydanix.singlewikia.ui.homefeed;

import com.fandom.gdpr.GdprManager;
import com.cydanix.library.ui.homefeed.HomeFeedPresenter;
import com.cydanix.library.ui.homefeed.ModuleDataProvider;
import com.cydanix.library.ui.splash.ImageProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFeedFragment_MembersInjector implements MembersInjector<HomeFeedFragment> {
  private final Provider<HomeFeedPresenter> presenterProvider;

  private final Provider<ModuleDataProvider> moduleDataProvider;

  private final Provider<ImageProvider> imageProvider;

  private final Provider<GdprManager> gdprManagerProvider;

  public HomeFeedFragment_MembersInjector(
      Provider<HomeFeedPresenter> presenterProvider,
      Provider<ModuleDataProvider> moduleDataProvider,
      Provider<ImageProvider> imageProvider,
      Provider<GdprManager> gdprManagerProvider) {
    // Providers are only stored here; no values are fetched until injectMembers runs.
    this.presenterProvider = presenterProvider;
    this.moduleDataProvider = moduleDataProvider;
    this.imageProvider = imageProvider;
    this.gdprManagerProvider = gdprManagerProvider;
  }

  public static MembersInjector<HomeFeedFragment> create(
      Provider<HomeFeedPresenter> presenterProvider,
      Provider<ModuleDataProvider> moduleDataProvider,
      Provider<ImageProvider> imageProvider,
      Provider<GdprManager> gdprManagerProvider) {
    return new HomeFeedFragment_MembersInjector(
        presenterProvider, moduleDataProvider, imageProvider, gdprManagerProvider);
  }

  @Override
  public void injectMembers(HomeFeedFragment instance) {
    // Each call takes a new get() from its provider, so whether the same object is reused depends
    // on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectModuleDataProvider(instance, moduleDataProvider.get());
    injectImageProvider(instance, imageProvider.get());
    injectGdprManager(instance, gdprManagerProvider.get());
  }

  public static void injectPresenter(
      HomeFeedFragment instance, HomeFeedPresenter presenter) {
    // A plain field write with no null check.
    instance.presenter = presenter;
  }

  public static void injectModuleDataProvider(
      HomeFeedFragment instance, ModuleDataProvider moduleDataProvider) {
    instance.moduleDataProvider = moduleDataProvider;
  }

  public static void injectImageProvider(
      HomeFeedFragment instance, ImageProvider imageProvider) {
    instance.imageProvider = imageProvider;
  }

  public static void injectGdprManager(
      HomeFeedFragment instance, GdprManager gdprManager) {
    instance.gdprManager = gdprManager;
  }
}
