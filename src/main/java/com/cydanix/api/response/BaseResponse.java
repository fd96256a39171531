package com.cydanix.api.response;

/**
 * The HTTP status of an answer, shared by every response.
 */
public class BaseResponse {

    private transient int statusCode;

    public BaseResponse() {
    }

    public BaseResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode >= 200 && statusCode < 300;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
