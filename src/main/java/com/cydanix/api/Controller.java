package com.cydanix.api;

/**
 * The controllers of the wiki API that the requests call, as the URL's controller parameter.
 */
public enum Controller {
    ARTICLES("Articles"),
    CURATED_CONTENT("CuratedContent"),
    GAME_GUIDES("GameGuides"),
    SEARCH("Search"),
    SEARCH_SUGGESTIONS("SearchSuggestions");

    private final String value;

    Controller(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
