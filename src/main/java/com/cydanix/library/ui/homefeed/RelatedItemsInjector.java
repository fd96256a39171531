/*
 * Maps the home feed's list of items to another list of feed items.
 */
package com.cydanix.library.ui.homefeed;

import com.cydanix.api.model.homefeed.BaseFeedItem;

import java.util.List;

public interface RelatedItemsInjector {

    List<BaseFeedItem> inject(List<BaseFeedItem> items);
}
