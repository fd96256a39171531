/*
 * Article details read by Gson from items, which is null when the JSON has none.
 */
package com.cydanix.api.response;

import com.cydanix.api.model.Article;

import java.util.List;

public class ArticlesDetailResponse extends BaseResponse {

    private List<Article> items;

    public List<Article> getItems() {
        return items;
    }
}
