package com.cydanix.api.provider;

import com.cydanix.api.request.FandomItemsRequest;

import javax.inject.Inject;

/**
 * Makes the request for the fandom items of an app.
 */
public class FandomRequestProvider {

    @Inject
    public FandomRequestProvider() {
    }

    public FandomItemsRequest fandomItemsRequest(String appTag, String langCode) {
        return new FandomItemsRequest(appTag, langCode);
    }
}
