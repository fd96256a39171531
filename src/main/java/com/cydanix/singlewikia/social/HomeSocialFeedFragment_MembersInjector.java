package com.cydanix.singlewikia.social;

import com.cydanix.commons.fab.FabManager;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.scheduler.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets HomeSocialFeedFragment's injected fields by assigning them directly, so those fields must
 * not be private.
 */
public final class HomeSocialFeedFragment_MembersInjector implements MembersInjector<HomeSocialFeedFragment> {
  private final Provider<HomeSocialFeedPresenter> presenterProvider;

  private final Provider<Adapter> adapterProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FabManager> fabManagerProvider;

  public HomeSocialFeedFragment_MembersInjector(Provider<HomeSocialFeedPresenter> presenterProvider,
      Provider<Adapter> adapterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FabManager> fabManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.schedulerProvider = schedulerProvider;
    this.fabManagerProvider = fabManagerProvider;
  }

  public static MembersInjector<HomeSocialFeedFragment> create(
      Provider<HomeSocialFeedPresenter> presenterProvider,
      Provider<Adapter> adapterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FabManager> fabManagerProvider) {
    return new HomeSocialFeedFragment_MembersInjector(
        presenterProvider, adapterProvider, schedulerProvider, fabManagerProvider);
  }

  @Override
  public void injectMembers(HomeSocialFeedFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectFabManager(instance, fabManagerProvider.get());
  }

  public static void injectPresenter(HomeSocialFeedFragment instance, HomeSocialFeedPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(HomeSocialFeedFragment instance, Adapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectSchedulerProvider(HomeSocialFeedFragment instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectFabManager(HomeSocialFeedFragment instance, FabManager fabManager) {
    instance.fabManager = fabManager;
  }
}
