/*
 * Search results read by Gson: this answer's articles and a batches count that is 0 when missing.
 */
package com.cydanix.api.response;

import com.cydanix.api.model.Article;

import java.util.List;

public class SearchListResponse extends BaseResponse {

    private List<Article> items;
    private int batches;

    public List<Article> getItems() {
        return items;
    }

    public int getBatches() {
        return batches;
    }
}
