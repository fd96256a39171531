/*
 * Builds a GET request to the content entity service for the fandom-items resource, with the app
 * tag and language as query parameters, and declares FandomItemsResponse as the type to parse.
 */
package com.cydanix.api.request;

import com.cydanix.api.request.base.BaseRequest;
import com.cydanix.api.request.base.SimpleGsonRequest;
import com.cydanix.api.response.feed.FandomItemsResponse;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

/**
 * Fetches the fandom items that the home feed shows for an app, in a language.
 */
public class FandomItemsRequest extends SimpleGsonRequest<FandomItemsRequest, FandomItemsResponse> {

    private static final String PARAM_APP_TAG = "appTag";
    private static final String PARAM_LANG = "lang";

    @NotNull
    private final String appTag;
    @NotNull
    private final String langCode;

    public FandomItemsRequest(@NotNull String appTag, @NotNull String langCode) {
        super(BaseRequest.HttpMethod.GET);
        this.appTag = appTag;
        this.langCode = langCode;
    }

    @Override
    protected Type getResponseType() {
        return FandomItemsResponse.class;
    }

    @Override
    protected String getBaseUrl() {
        // The app tag and lang parameters are added on top of whatever getUrlBuilder sets up for
        // the service and the fandom-items path.
        return getUrlBuilder(BaseRequest.Service.CONTENT_ENTITY, "fandom-items")
                .param(PARAM_APP_TAG, appTag)
                .param(PARAM_LANG, langCode)
                .build();
    }

    @Override
    protected FandomItemsRequest self() {
        return this;
    }
}
