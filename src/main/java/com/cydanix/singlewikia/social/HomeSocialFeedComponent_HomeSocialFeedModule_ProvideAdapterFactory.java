/*
 * Supplies the Adapter by passing the set of view holder managers from its provider to the
 * module's provideAdapter method.
 */
package com.cydanix.singlewikia.social;

import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent.HomeSocialFeedModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;
import javax.inject.Provider;

public final class HomeSocialFeedComponent_HomeSocialFeedModule_ProvideAdapterFactory implements Factory<Adapter> {
  private final HomeSocialFeedModule module;
  private final Provider<Set<ViewHolderManager>> adapterItemTypesProvider;

  public HomeSocialFeedComponent_HomeSocialFeedModule_ProvideAdapterFactory(HomeSocialFeedModule module, Provider<Set<ViewHolderManager>> adapterItemTypesProvider) {
    this.module = module;
    this.adapterItemTypesProvider = adapterItemTypesProvider;
  }

  @Override
  public Adapter get() {
    // Each get() fetches the set of item types anew and builds through the module again. A null
    // adapter from the module raises a NullPointerException with the message shown rather than
    // being returned.
    return Preconditions.checkNotNull(module.provideAdapter(adapterItemTypesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
