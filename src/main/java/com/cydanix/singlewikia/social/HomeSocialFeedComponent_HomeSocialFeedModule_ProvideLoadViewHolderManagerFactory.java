/*
 * Supplies the loading view holder manager straight from the module's provideLoadViewHolderManager
 * method, which takes no dependencies.
 */
package com.cydanix.singlewikia.social;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent.HomeSocialFeedModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeSocialFeedComponent_HomeSocialFeedModule_ProvideLoadViewHolderManagerFactory implements Factory<ViewHolderManager> {
  private final HomeSocialFeedModule module;

  public HomeSocialFeedComponent_HomeSocialFeedModule_ProvideLoadViewHolderManagerFactory(HomeSocialFeedModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderManager get() {
    // Each get() calls the module anew, and a null return raises a NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(module.provideLoadViewHolderManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
