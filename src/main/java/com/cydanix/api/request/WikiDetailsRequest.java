/*
 * Asks the community host's Wikis/Details endpoint about the wikis with the given ids. The Gson
 * request base reads the JSON answer as WikiDetailsResponse and hands it back unchanged.
 */
package com.cydanix.api.request;

import com.cydanix.api.UrlBuilder;
import com.cydanix.api.WikiaApi;
import com.cydanix.api.request.base.BaseRequest;
import com.cydanix.api.request.base.SimpleGsonRequest;
import com.cydanix.api.response.WikiDetailsResponse;

import java.lang.reflect.Type;

/**
 * The details of wikis, by their ids, from the community host.
 */
public class WikiDetailsRequest extends SimpleGsonRequest<WikiDetailsRequest, WikiDetailsResponse> {

    private static final String COMMUNITY_URL = "community.cydanix.com";
    private String url = COMMUNITY_URL;

    public WikiDetailsRequest(String siteId) {
        super(BaseRequest.HttpMethod.GET);
        final WikiaApi api = WikiaApi.get();
        // Same host rule as AssetRequest.
        if (api.hasDomainPrefix() && !api.getDomainPrefix().contains("dev-")) {
            // With the domain prefix "sandbox", the host becomes "sandbox.community.cydanix.com".
            // A prefix containing "dev-" leaves the plain host.
            url = api.getDomainPrefix() + "." + COMMUNITY_URL;
        }
        // addParam replaces any earlier "ids" value, so the query carries exactly this siteId
        // text.
        addParam("ids", siteId);
    }

    @Override
    protected String getBaseUrl() {
        return new UrlBuilder("http://", url, "/api/v1/Wikis/Details")
                .build();
    }

    @Override
    protected Type getResponseType() {
        return WikiDetailsResponse.class;
    }

    @Override
    protected WikiDetailsRequest self() {
        return this;
    }
}
