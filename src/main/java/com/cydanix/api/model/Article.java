package com.cydanix.api.model;

/**
 * An article of a wiki as the article, search and suggestion lists give it.
 */
public class Article {

    private String title;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
