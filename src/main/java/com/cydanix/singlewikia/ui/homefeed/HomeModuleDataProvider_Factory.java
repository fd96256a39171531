/*
 * Dependency-injection factory for HomeModuleDataProvider. get() takes a ConfigHelper from the
 * stored provider and constructs a new HomeModuleDataProvider each time it is called. create()
 * wraps a provider in a new factory.
 */
package com.cydanix.singlewikia.ui.homefeed;

import com.cydanix.singlewikia.module.ConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeModuleDataProvider_Factory implements Factory<HomeModuleDataProvider> {
  private final Provider<ConfigHelper> configHelperProvider;

  public HomeModuleDataProvider_Factory(Provider<ConfigHelper> configHelperProvider) {
    this.configHelperProvider = configHelperProvider;
  }

  @Override
  public HomeModuleDataProvider get() {
    return new HomeModuleDataProvider(configHelperProvider.get());
  }

  public static HomeModuleDataProvider_Factory create(Provider<ConfigHelper> configHelperProvider) {
    return new HomeModuleDataProvider_Factory(configHelperProvider);
  }
}
