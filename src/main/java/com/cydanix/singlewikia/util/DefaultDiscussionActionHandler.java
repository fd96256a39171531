/*
 * Implements DiscussionActionHandler without declaring any members of its own.
 */
package com.cydanix.singlewikia.util;

import com.cydanix.discussions.action.DiscussionActionHandler;

public class DefaultDiscussionActionHandler implements DiscussionActionHandler {
}
