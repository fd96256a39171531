package com.cydanix.api.request.base;

import com.cydanix.api.response.BaseResponse;

/**
 * A JSON request whose response is the parsed answer itself.
 */
public abstract class SimpleGsonRequest<R extends SimpleGsonRequest<R, T>, T extends BaseResponse>
        extends BaseGsonRequest<R, T, T> {

    protected SimpleGsonRequest(HttpMethod httpMethod) {
        super(httpMethod);
    }

    @Override
    protected T transform(T response) {
        return response;
    }
}
