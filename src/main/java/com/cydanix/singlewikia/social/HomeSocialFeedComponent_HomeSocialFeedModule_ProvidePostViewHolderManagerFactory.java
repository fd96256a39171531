/*
 * Supplies the post view holder manager by handing the presenter and the home social feed tracker,
 * each from its own provider, to the module's providePostViewHolderManager method.
 */
package com.cydanix.singlewikia.social;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent.HomeSocialFeedModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeSocialFeedComponent_HomeSocialFeedModule_ProvidePostViewHolderManagerFactory implements Factory<ViewHolderManager> {
  private final HomeSocialFeedModule module;
  private final Provider<HomeSocialFeedPresenter> presenterProvider;
  private final Provider<HomeSocialFeedTracker> socialFeedTrackerProvider;

  public HomeSocialFeedComponent_HomeSocialFeedModule_ProvidePostViewHolderManagerFactory(HomeSocialFeedModule module, Provider<HomeSocialFeedPresenter> presenterProvider, Provider<HomeSocialFeedTracker> socialFeedTrackerProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.socialFeedTrackerProvider = socialFeedTrackerProvider;
  }

  @Override
  public ViewHolderManager get() {
    // Both providers are asked again on every get(), the presenter first and then the tracker, and
    // the module is called anew. A null result raises a NullPointerException with the message
    // shown.
    return Preconditions.checkNotNull(module.providePostViewHolderManager(presenterProvider.get(), socialFeedTrackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
