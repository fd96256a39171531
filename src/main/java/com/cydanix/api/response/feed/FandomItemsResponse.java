/*
 * A list of fandom items from an answer, with its HTTP status kept by BaseResponse.
 */
package com.cydanix.api.response.feed;

import com.cydanix.api.model.fandom.FeedFandomItem;
import com.cydanix.api.response.BaseResponse;

import java.util.List;

public class FandomItemsResponse extends BaseResponse {

    private List<FeedFandomItem> items;

    /**
     * Returns the stored list itself, which stays null when nothing has set it.
     */
    public List<FeedFandomItem> getItems() {
        return items;
    }
}
