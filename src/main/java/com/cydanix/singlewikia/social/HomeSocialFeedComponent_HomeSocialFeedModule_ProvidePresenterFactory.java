/*
 * Builds the feed presenter on request by taking one instance from each of the three providers and
 * handing them to the module's providePresenter method. Nothing is cached here, so whether each
 * call yields a new presenter depends on the module and on how the component scopes this factory.
 */
package com.cydanix.singlewikia.social;

import com.cydanix.login.WikiaAccountManager;
import com.cydanix.singlewikia.social.HomeSocialFeedComponent.HomeSocialFeedModule;
import com.cydanix.singlewikia.social.action.ActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeSocialFeedComponent_HomeSocialFeedModule_ProvidePresenterFactory implements Factory<HomeSocialFeedPresenter> {
  private final HomeSocialFeedModule module;
  private final Provider<SocialFeedLoader> socialFeedLoaderProvider;
  private final Provider<ActionHandler> actionHandlerProvider;
  private final Provider<WikiaAccountManager> wikiaAccountManagerProvider;

  public HomeSocialFeedComponent_HomeSocialFeedModule_ProvidePresenterFactory(HomeSocialFeedModule module, Provider<SocialFeedLoader> socialFeedLoaderProvider, Provider<ActionHandler> actionHandlerProvider, Provider<WikiaAccountManager> wikiaAccountManagerProvider) {
    this.module = module;
    this.socialFeedLoaderProvider = socialFeedLoaderProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.wikiaAccountManagerProvider = wikiaAccountManagerProvider;
  }

  @Override
  public HomeSocialFeedPresenter get() {
    // Each provider is asked in argument order on every call; a null result from the module
    // becomes a NullPointerException carrying this message instead of being returned.
    return Preconditions.checkNotNull(module.providePresenter(socialFeedLoaderProvider.get(), actionHandlerProvider.get(), wikiaAccountManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
