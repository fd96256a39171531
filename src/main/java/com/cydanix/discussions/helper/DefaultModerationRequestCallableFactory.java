/*
 * Default, memberless implementation of the moderation call factory interface.
 */
package com.cydanix.discussions.helper;

public class DefaultModerationRequestCallableFactory implements ModerationRequestCallableFactory {
}
