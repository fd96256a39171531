/*
 * A Dagger factory that builds an ActionHandler by calling the module's actionHandler method on
 * every get. It keeps no cache, so each call returns a new handler. Both get and the static proxy
 * reject a null result with a NullPointerException that carries the message shown.
 */
package com.cydanix.singlewikia.social;

import com.cydanix.singlewikia.social.HomeSocialFeedComponent.HomeSocialFeedModule;
import com.cydanix.singlewikia.social.action.ActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeSocialFeedComponent_HomeSocialFeedModule_ActionHandlerFactory
    implements Factory<ActionHandler> {
  private final HomeSocialFeedModule module;

  public HomeSocialFeedComponent_HomeSocialFeedModule_ActionHandlerFactory(HomeSocialFeedModule module) {
    this.module = module;
  }

  @Override 
  public ActionHandler get() {
    ActionHandler provided = module.actionHandler();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeSocialFeedComponent_HomeSocialFeedModule_ActionHandlerFactory create(HomeSocialFeedModule module) {
    return new HomeSocialFeedComponent_HomeSocialFeedModule_ActionHandlerFactory(module);
  }

  /**
   * Lets callers run the provision without a factory instance, with the same null check as get.
   */
  public static ActionHandler proxyActionHandler(HomeSocialFeedModule module) {
    ActionHandler provided = module.actionHandler();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
