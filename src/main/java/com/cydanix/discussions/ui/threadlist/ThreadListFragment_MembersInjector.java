/*
 * Dagger members injector for ThreadListFragment, which fills its injected fields once the
 * fragment has been created. The providers are handed in once and kept. Every injectMembers call
 * then fetches a value from each of them and writes it into the fragment. Fields declared on the
 * base list fragment are set through the base injector's static helpers. The tooltip preferences
 * and thread cache, which belong to this fragment, are set through the two helpers defined here.
 */
package com.cydanix.discussions.ui.threadlist;

import com.cydanix.discussions.action.DiscussionActionHandler;
import com.cydanix.discussions.following.FollowingTooltipPreferences;
import com.cydanix.discussions.java.cache.Cache;
import com.cydanix.discussions.java.categories.CategoryManager;
import com.cydanix.discussions.session.DiscussionSessionManager;
import com.cydanix.login.WikiaAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreadListFragment_MembersInjector implements MembersInjector<ThreadListFragment> {
  private final Provider<CategoryManager> categoryManagerProvider;

  private final Provider<WikiaAccountManager> wikiaAccountManagerProvider;

  private final Provider<DiscussionActionHandler> discussionActionHandlerProvider;

  private final Provider<DiscussionSessionManager> sessionManagerProvider;

  /**
   * This provider is the one dependency this injector has beyond the following-list injector,
   * which takes no tooltip preferences.
   */
  private final Provider<FollowingTooltipPreferences> tooltipPreferencesProvider;

  /**
   * The Thread type is spelled out in full so it is not taken as java.lang.Thread.
   */
  private final Provider<Cache<com.cydanix.api.model.discussion.Thread>> threadCacheProvider;

  public ThreadListFragment_MembersInjector(
      Provider<CategoryManager> categoryManagerProvider,
      Provider<WikiaAccountManager> wikiaAccountManagerProvider,
      Provider<DiscussionActionHandler> discussionActionHandlerProvider,
      Provider<DiscussionSessionManager> sessionManagerProvider,
      Provider<FollowingTooltipPreferences> tooltipPreferencesProvider,
      Provider<Cache<com.cydanix.api.model.discussion.Thread>> threadCacheProvider) {
    this.categoryManagerProvider = categoryManagerProvider;
    this.wikiaAccountManagerProvider = wikiaAccountManagerProvider;
    this.discussionActionHandlerProvider = discussionActionHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.tooltipPreferencesProvider = tooltipPreferencesProvider;
    this.threadCacheProvider = threadCacheProvider;
  }

  /**
   * The factory returns a new injector per call and stores only the providers. Values are drawn
   * later, inside injectMembers.
   */
  public static MembersInjector<ThreadListFragment> create(
      Provider<CategoryManager> categoryManagerProvider,
      Provider<WikiaAccountManager> wikiaAccountManagerProvider,
      Provider<DiscussionActionHandler> discussionActionHandlerProvider,
      Provider<DiscussionSessionManager> sessionManagerProvider,
      Provider<FollowingTooltipPreferences> tooltipPreferencesProvider,
      Provider<Cache<com.cydanix.api.model.discussion.Thread>> threadCacheProvider) {
    return new ThreadListFragment_MembersInjector(categoryManagerProvider,
        wikiaAccountManagerProvider, discussionActionHandlerProvider, sessionManagerProvider,
        tooltipPreferencesProvider, threadCacheProvider);
  }

  @Override
  public void injectMembers(ThreadListFragment instance) {
    // The base-class fields are filled first and this fragment's two fields last. Each provider is
    // read once per call, so repeated injection may hand over new or shared objects depending on
    // the provider's scope.
    BaseThreadListFragment_MembersInjector.injectCategoryManager(instance, categoryManagerProvider.get());
    BaseThreadListFragment_MembersInjector.injectWikiaAccountManager(instance, wikiaAccountManagerProvider.get());
    BaseThreadListFragment_MembersInjector.injectDiscussionActionHandler(instance, discussionActionHandlerProvider.get());
    BaseThreadListFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    injectTooltipPreferences(instance, tooltipPreferencesProvider.get());
    injectThreadCache(instance, threadCacheProvider.get());
  }

  /**
   * Assigns the field directly, so tooltipPreferences must stay accessible from this package for
   * the code to compile.
   */
  public static void injectTooltipPreferences(ThreadListFragment instance,
      FollowingTooltipPreferences tooltipPreferences) {
    instance.tooltipPreferences = tooltipPreferences;
  }

  /**
   * Same direct assignment as above, for the thread cache field.
   */
  public static void injectThreadCache(ThreadListFragment instance,
      Cache<com.cydanix.api.model.discussion.Thread> threadCache) {
    instance.threadCache = threadCache;
  }
}
