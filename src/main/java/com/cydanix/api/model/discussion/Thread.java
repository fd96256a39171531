package com.cydanix.api.model.discussion;

/**
 * A discussion thread.
 */
public class Thread {
}
