package com.cydanix.api.request;

import com.cydanix.api.UrlBuilder;
import com.cydanix.api.WikiaApi;
import com.cydanix.api.model.Asset;
import com.cydanix.api.request.base.BaseRequest;
import com.cydanix.api.request.base.SimpleGsonRequest;

import java.lang.reflect.Type;

public class AssetRequest extends SimpleGsonRequest<AssetRequest, Asset> {

    private final String path;
    /**
     * Starts as the plain community host and is replaced only when the prefix rule below applies.
     */
    private String url = COMMUNITY_URL;
    private static final String COMMUNITY_URL = "community.cydanix.com";

    public AssetRequest(String path) {
        super(BaseRequest.HttpMethod.GET);
        final WikiaApi api = WikiaApi.get();
        // A prefixed environment gets its own community host, so prefix "sandbox" gives
        // "sandbox.community.cydanix.com". A prefix containing "dev-" keeps the plain host.
        if (api.hasDomainPrefix() && !api.getDomainPrefix().contains("dev-")) {
            url = api.getDomainPrefix() + "." + COMMUNITY_URL;
        }
        this.path = path;
    }

    @Override
    protected String getBaseUrl() {
        return new UrlBuilder("http://", url, path)
                .build();
    }

    @Override
    protected Type getResponseType() {
        return Asset.class;
    }

    @Override
    protected AssetRequest self() {
        return this;
    }
}
