/*
 * Fills the four dependency fields of a feed fragment that was created without them, reading one
 * value from each provider per injectMembers call. The fragment must be injected before it uses
 * any of these fields, and injecting twice replaces each field with whatever the providers return
 * the second time.
 */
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
      Provider<Adapter> adapterProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<FabManager> fabManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.schedulerProvider = schedulerProvider;
    this.fabManagerProvider = fabManagerProvider;
  }

  @Override
  public void injectMembers(HomeSocialFeedFragment instance) {
    // Fields are written in this fixed order, one provider call each, with no null checks, so a
    // null from a provider is stored as is.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.schedulerProvider = schedulerProvider.get();
    instance.fabManager = fabManagerProvider.get();
  }
}
