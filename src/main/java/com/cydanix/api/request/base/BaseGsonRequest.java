package com.cydanix.api.request.base;

import com.cydanix.api.gson.GsonSingleton;
import com.cydanix.api.response.BaseResponse;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * A request whose answer is JSON: the body is read as getResponseType() with Gson, given the
 * HTTP status and then transformed. A failed status gives an empty response with that status.
 *
 * @param <D> the type the JSON is read as
 * @param <T> the response the request gives
 */
public abstract class BaseGsonRequest<R extends BaseGsonRequest<R, D, T>, D extends BaseResponse, T>
        extends BaseRequest<R, T> {

    private static final String EMPTY_JSON = "{}";

    protected BaseGsonRequest(HttpMethod httpMethod) {
        super(httpMethod);
    }

    protected abstract Type getResponseType();

    protected abstract T transform(D response);

    @Override
    protected T parseResponse(int statusCode, String body) throws IOException {
        final boolean success = statusCode >= 200 && statusCode < 300;
        final D response;
        try {
            response = GsonSingleton.get().fromJson(success ? body : EMPTY_JSON, getResponseType());
        } catch (JsonParseException e) {
            throw new IOException("Can't read the answer of " + getUrl(), e);
        }
        if (response == null) {
            throw new IOException("Empty answer from " + getUrl());
        }
        response.setStatusCode(statusCode);
        return transform(response);
    }
}
