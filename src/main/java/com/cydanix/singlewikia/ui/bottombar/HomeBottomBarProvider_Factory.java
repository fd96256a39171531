/*
 * Dependency-injection factory for HomeBottomBarProvider. Each get() call asks the stored provider
 * for a HomeModuleDataProvider and builds a fresh HomeBottomBarProvider around it. create() only
 * wraps the provider in a new factory.
 */
package com.cydanix.singlewikia.ui.bottombar;

import com.cydanix.singlewikia.ui.homefeed.HomeModuleDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeBottomBarProvider_Factory implements Factory<HomeBottomBarProvider> {
  private final Provider<HomeModuleDataProvider> dataProvider;

  public HomeBottomBarProvider_Factory(Provider<HomeModuleDataProvider> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public HomeBottomBarProvider get() {
    return new HomeBottomBarProvider(dataProvider.get());
  }

  public static HomeBottomBarProvider_Factory create(Provider<HomeModuleDataProvider> dataProvider) {
    return new HomeBottomBarProvider_Factory(dataProvider);
  }
}
