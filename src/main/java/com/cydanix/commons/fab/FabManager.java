package com.cydanix.commons.fab;

/**
 * Decides whether a screen shows its floating action button.
 */
public interface FabManager {

    boolean isFabVisible(String siteId);
}
