/*
 * Dagger members injector that fills a FollowingThreadListFragment's injected fields after the
 * fragment exists. It keeps one Provider per dependency, fixed when create or the constructor
 * runs. On each call, injectMembers asks every provider for a value and assigns it to the
 * fragment. The four fields shared with the base list fragment go through the base injector's
 * static helpers, and the thread cache goes through this class's own helper.
 */
package com.cydanix.discussions.ui.threadlist;

import com.cydanix.discussions.action.DiscussionActionHandler;
import com.cydanix.discussions.java.cache.Cache;
import com.cydanix.discussions.java.categories.CategoryManager;
import com.cydanix.discussions.session.DiscussionSessionManager;
import com.cydanix.login.WikiaAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowingThreadListFragment_MembersInjector implements MembersInjector<FollowingThreadListFragment> {
  private final Provider<CategoryManager> categoryManagerProvider;

  private final Provider<WikiaAccountManager> wikiaAccountManagerProvider;

  private final Provider<DiscussionActionHandler> discussionActionHandlerProvider;

  private final Provider<DiscussionSessionManager> sessionManagerProvider;

  /**
   * The Thread type is fully qualified because a bare Thread would resolve to java.lang.Thread.
   */
  private final Provider<Cache<com.cydanix.api.model.discussion.Thread>> threadCacheProvider;

  public FollowingThreadListFragment_MembersInjector(
      Provider<CategoryManager> categoryManagerProvider,
      Provider<WikiaAccountManager> wikiaAccountManagerProvider,
      Provider<DiscussionActionHandler> discussionActionHandlerProvider,
      Provider<DiscussionSessionManager> sessionManagerProvider,
      Provider<Cache<com.cydanix.api.model.discussion.Thread>> threadCacheProvider) {
    this.categoryManagerProvider = categoryManagerProvider;
    this.wikiaAccountManagerProvider = wikiaAccountManagerProvider;
    this.discussionActionHandlerProvider = discussionActionHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.threadCacheProvider = threadCacheProvider;
  }

  /**
   * Each call returns a new injector that holds the providers, not their values, so no dependency
   * is fetched until injectMembers runs.
   */
  public static MembersInjector<FollowingThreadListFragment> create(
      Provider<CategoryManager> categoryManagerProvider,
      Provider<WikiaAccountManager> wikiaAccountManagerProvider,
      Provider<DiscussionActionHandler> discussionActionHandlerProvider,
      Provider<DiscussionSessionManager> sessionManagerProvider,
      Provider<Cache<com.cydanix.api.model.discussion.Thread>> threadCacheProvider) {
    return new FollowingThreadListFragment_MembersInjector(categoryManagerProvider,
        wikiaAccountManagerProvider, discussionActionHandlerProvider, sessionManagerProvider,
        threadCacheProvider);
  }

  @Override
  public void injectMembers(FollowingThreadListFragment instance) {
    // Base-class fields are set before the fragment's own field. Each get() runs once per
    // injection, so whether a fragment gets a shared or fresh object depends on how that provider
    // is scoped.
    BaseThreadListFragment_MembersInjector.injectCategoryManager(instance, categoryManagerProvider.get());
    BaseThreadListFragment_MembersInjector.injectWikiaAccountManager(instance, wikiaAccountManagerProvider.get());
    BaseThreadListFragment_MembersInjector.injectDiscussionActionHandler(instance, discussionActionHandlerProvider.get());
    BaseThreadListFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    injectThreadCache(instance, threadCacheProvider.get());
  }

  /**
   * This is public and static so other generated code can set this one field on its own. The
   * direct assignment only compiles while threadCache stays visible to this package.
   */
  public static void injectThreadCache(FollowingThreadListFragment instance,
      Cache<com.cydanix.api.model.discussion.Thread> threadCache) {
    instance.threadCache = threadCache;
  }
}
