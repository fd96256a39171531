/*
 * The one carousel cell type, which FeedCarousel returns for every carousel.
 */
package com.cydanix.api.model.homefeed;

public enum FeedCarouselType {
    FANDOM_RELATED_ARTICLES
}
