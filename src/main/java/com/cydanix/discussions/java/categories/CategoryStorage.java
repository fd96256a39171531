package com.cydanix.discussions.java.categories;

/**
 * Keeps the discussion categories between runs.
 */
public interface CategoryStorage {
}
