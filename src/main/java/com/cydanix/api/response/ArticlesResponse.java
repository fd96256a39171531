package com.cydanix.api.response;

import com.cydanix.api.model.Article;

import java.util.List;

public class ArticlesResponse extends BaseResponse {

    private List<Article> items;
    /**
     * The offset of the next page, null on the last one.
     */
    private String offset;

    public List<Article> getItems() {
        return items;
    }

    public String getOffset() {
        return offset;
    }
}
