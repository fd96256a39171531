/*
 * Fills a PostListFragment's dependency fields. The constructor and create store one Provider per
 * dependency. injectMembers asks each provider for an instance at call time and assigns it through
 * the matching static inject method. The order is category manager, account manager, action
 * handler, session manager, then post cache. The static methods write the fragment's fields
 * directly, so those fields must be visible within this package. Each can also be called alone to
 * set a single field.
 */
package com.cydanix.discussions.ui.postlist;

import com.cydanix.api.model.discussion.Post;
import com.cydanix.discussions.action.DiscussionActionHandler;
import com.cydanix.discussions.java.cache.Cache;
import com.cydanix.discussions.java.categories.CategoryManager;
import com.cydanix.discussions.session.DiscussionSessionManager;
import com.cydanix.login.WikiaAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostListFragment_MembersInjector implements MembersInjector<PostListFragment> {
  /**
   * Providers are queried on each injectMembers call rather than at construction, so whether
   * instances are shared depends on how each provider is bound.
   */
  private final Provider<CategoryManager> categoryManagerProvider;

  private final Provider<WikiaAccountManager> wikiaAccountManagerProvider;

  private final Provider<DiscussionActionHandler> discussionActionHandlerProvider;

  private final Provider<DiscussionSessionManager> sessionManagerProvider;

  private final Provider<Cache<Post>> postCacheProvider;

  public PostListFragment_MembersInjector(Provider<CategoryManager> categoryManagerProvider,
      Provider<WikiaAccountManager> wikiaAccountManagerProvider,
      Provider<DiscussionActionHandler> discussionActionHandlerProvider,
      Provider<DiscussionSessionManager> sessionManagerProvider,
      Provider<Cache<Post>> postCacheProvider) {
    this.categoryManagerProvider = categoryManagerProvider;
    this.wikiaAccountManagerProvider = wikiaAccountManagerProvider;
    this.discussionActionHandlerProvider = discussionActionHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.postCacheProvider = postCacheProvider;
  }

  /**
   * Static factory taking arguments in the same order as the constructor; it adds no checks.
   */
  public static MembersInjector<PostListFragment> create(
      Provider<CategoryManager> categoryManagerProvider,
      Provider<WikiaAccountManager> wikiaAccountManagerProvider,
      Provider<DiscussionActionHandler> discussionActionHandlerProvider,
      Provider<DiscussionSessionManager> sessionManagerProvider,
      Provider<Cache<Post>> postCacheProvider) {
    return new PostListFragment_MembersInjector(
        categoryManagerProvider,
        wikiaAccountManagerProvider,
        discussionActionHandlerProvider,
        sessionManagerProvider,
        postCacheProvider);
  }

  @Override
  public void injectMembers(PostListFragment instance) {
    injectCategoryManager(instance, categoryManagerProvider.get());
    injectWikiaAccountManager(instance, wikiaAccountManagerProvider.get());
    injectDiscussionActionHandler(instance, discussionActionHandlerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectPostCache(instance, postCacheProvider.get());
  }

  public static void injectCategoryManager(
      PostListFragment instance, CategoryManager categoryManager) {
    instance.categoryManager = categoryManager;
  }

  public static void injectWikiaAccountManager(
      PostListFragment instance, WikiaAccountManager wikiaAccountManager) {
    instance.wikiaAccountManager = wikiaAccountManager;
  }

  public static void injectDiscussionActionHandler(
      PostListFragment instance, DiscussionActionHandler discussionActionHandler) {
    instance.discussionActionHandler = discussionActionHandler;
  }

  public static void injectSessionManager(
      PostListFragment instance, DiscussionSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectPostCache(PostListFragment instance, Cache<Post> postCache) {
    instance.postCache = postCache;
  }
}
