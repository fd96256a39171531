package com.cydanix.discussions.helper;

/**
 * Makes the calls that moderate discussion posts.
 */
public interface ModerationRequestCallableFactory {
}
