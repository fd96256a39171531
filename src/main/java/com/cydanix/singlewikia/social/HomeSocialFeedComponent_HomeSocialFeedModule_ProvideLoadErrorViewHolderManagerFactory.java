/*
 * Supplies the load-error view holder manager by handing the presenter from its provider to the
 * module's provideLoadErrorViewHolderManager method.
 */
package com.cydanix.singlewikia.social;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent.HomeSocialFeedModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeSocialFeedComponent_HomeSocialFeedModule_ProvideLoadErrorViewHolderManagerFactory implements Factory<ViewHolderManager> {
  private final HomeSocialFeedModule module;
  private final Provider<HomeSocialFeedPresenter> presenterProvider;

  public HomeSocialFeedComponent_HomeSocialFeedModule_ProvideLoadErrorViewHolderManagerFactory(HomeSocialFeedModule module, Provider<HomeSocialFeedPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ViewHolderManager get() {
    // Every get() asks for the presenter again and calls the module again, keeping nothing. A null
    // result raises a NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideLoadErrorViewHolderManager(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
