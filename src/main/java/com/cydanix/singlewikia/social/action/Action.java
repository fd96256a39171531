package com.cydanix.singlewikia.social.action;

/**
 * A tap on a post row, handled by ActionHandler.
 */
public interface Action {
}
