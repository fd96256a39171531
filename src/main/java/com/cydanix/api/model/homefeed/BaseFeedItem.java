package com.cydanix.api.model.homefeed;

import com.cydanix.api.adapter.AdapterItem;

/**
 * A row of the home feed: a feed item, a header, a carousel or a fandom item.
 */
public abstract class BaseFeedItem implements AdapterItem {
}
