package com.cydanix.api.model;

import com.cydanix.api.response.BaseResponse;

/**
 * A curated content page of a wiki, fetched by its name.
 */
public class Page extends BaseResponse {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
