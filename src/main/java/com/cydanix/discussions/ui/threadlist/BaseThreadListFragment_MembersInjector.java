/*
 * Each static method writes one of BaseThreadListFragment's four injected fields on the given
 * fragment as a plain assignment with no checks, so a null argument leaves that field null.
 */
package com.cydanix.discussions.ui.threadlist;

import com.cydanix.discussions.action.DiscussionActionHandler;
import com.cydanix.discussions.java.categories.CategoryManager;
import com.cydanix.discussions.session.DiscussionSessionManager;
import com.cydanix.login.WikiaAccountManager;

/**
 * Static setters of BaseThreadListFragment's injected fields, which the subclasses' injectors
 * call. They write the fields directly, so those fields must not be private.
 */
public final class BaseThreadListFragment_MembersInjector {

  /**
   * Private constructor: the class only holds static methods and is never instantiated.
   */
  private BaseThreadListFragment_MembersInjector() {
  }

  /**
   * Calling this again replaces the earlier value; nothing checks whether the field was already
   * set.
   */
  public static void injectCategoryManager(
      BaseThreadListFragment instance, CategoryManager categoryManager) {
    instance.categoryManager = categoryManager;
  }

  public static void injectWikiaAccountManager(
      BaseThreadListFragment instance, WikiaAccountManager wikiaAccountManager) {
    instance.wikiaAccountManager = wikiaAccountManager;
  }

  public static void injectDiscussionActionHandler(
      BaseThreadListFragment instance, DiscussionActionHandler discussionActionHandler) {
    instance.discussionActionHandler = discussionActionHandler;
  }

  public static void injectSessionManager(
      BaseThreadListFragment instance, DiscussionSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
