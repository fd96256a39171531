package com.cydanix.api.model;

import com.cydanix.api.response.BaseResponse;

/**
 * A file of the community host, fetched by its path.
 */
public class Asset extends BaseResponse {

    private String content;

    public String getContent() {
        return content;
    }
}
