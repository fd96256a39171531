package com.cydanix.api;

/**
 * The controller methods the requests call, as the URL's method parameter.
 */
public enum Method {
    DETAILS("details"),
    LIST("list"),
    PAGE("page"),
    RESOURCES("resources"),
    TOP("top");

    private final String value;

    Method(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
