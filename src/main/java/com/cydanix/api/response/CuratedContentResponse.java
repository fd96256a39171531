/*
 * Curated content entries read by Gson into items, left null when the JSON lacks them.
 */
package com.cydanix.api.response;

import com.cydanix.api.model.CuratedContentItem;

import java.util.List;

public class CuratedContentResponse extends BaseResponse {

    private List<CuratedContentItem> items;

    public List<CuratedContentItem> getItems() {
        return items;
    }
}
