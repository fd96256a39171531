package com.cydanix.api.model;

/**
 * An entry of a curated content section: its label, its type (see CuratedContentTypeUtils) and
 * image.
 */
public class CuratedContentItem {

    private String label;
    private String type;
    private String imageUrl;

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
