package com.cydanix.library.ui.search;

/**
 * Gives the intents that open the search screens.
 */
public interface SearchIntentProvider {
}
