package com.cydanix.api.request;

import com.cydanix.api.Controller;
import com.cydanix.api.Method;
import com.cydanix.api.UrlBuilder;
import com.cydanix.api.WikiaApi;
import com.cydanix.api.request.base.BaseRequest;
import com.cydanix.api.request.base.SimpleGsonRequest;
import com.cydanix.api.response.ResourceResponse;

import java.lang.reflect.Type;

public class ResourceRequest extends SimpleGsonRequest<ResourceRequest, ResourceResponse> {

    private static final String COMMUNITY_URL = "community.cydanix.com";
    private String url = COMMUNITY_URL;

    public ResourceRequest() {
        super(BaseRequest.HttpMethod.GET);
        final WikiaApi api = WikiaApi.get();
        // For example, prefix "staging" gives "staging.community.cydanix.com", while "dev-box"
        // keeps "community.cydanix.com".
        if (api.hasDomainPrefix() && !api.getDomainPrefix().contains("dev-")) {
            url = api.getDomainPrefix() + "." + COMMUNITY_URL;
        }
    }

    @Override
    protected Type getResponseType() {
        return ResourceResponse.class;
    }

    @Override
    protected String getBaseUrl() {
        return new UrlBuilder("http://", url, "/wikia.php")
            .controller(Controller.GAME_GUIDES)
            .method(Method.RESOURCES)
            .build();
    }

    @Override
    protected ResourceRequest self() {
        return this;
    }
}
