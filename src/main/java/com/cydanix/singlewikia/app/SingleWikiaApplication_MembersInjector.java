package com.cydanix.singlewikia.app;

import com.cydanix.commons.di.ComponentStateManager;
import com.cydanix.commons.di.FragmentComponentBuilder;
import com.cydanix.singlewikia.ui.homefeed.CachedFeedRepository;

import java.util.Map;

import javax.inject.Provider;

/**
 * Static setters of SingleWikiaApplication's injected fields, for the app's component in another
 * package. They write the fields directly, so those fields must not be private.
 */
public final class SingleWikiaApplication_MembersInjector {

  private SingleWikiaApplication_MembersInjector() {
  }

  public static void injectComponentStateManager(
      SingleWikiaApplication instance, ComponentStateManager componentStateManager) {
    instance.componentStateManager = componentStateManager;
  }

  public static void injectFragmentComponentBuilders(
      SingleWikiaApplication instance,
      Map<Class<?>, Provider<FragmentComponentBuilder>> fragmentComponentBuilders) {
    instance.fragmentComponentBuilders = fragmentComponentBuilders;
  }

  public static void injectFeedRepository(
      SingleWikiaApplication instance, CachedFeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }

  public static void injectSiteId(SingleWikiaApplication instance, String siteId) {
    instance.siteId = siteId;
  }
}
