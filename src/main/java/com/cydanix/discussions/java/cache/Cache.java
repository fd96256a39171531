package com.cydanix.discussions.java.cache;

/**
 * Discussion items of one type, shared by the screens that show them.
 */
public class Cache<T> {
}
