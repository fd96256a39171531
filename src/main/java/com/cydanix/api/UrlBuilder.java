package com.cydanix.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a URL from a base, a path and query parameters, which are URL-encoded in the order they
 * were added.
 */
public class UrlBuilder {

    private static final String PARAM_CONTROLLER = "controller";
    private static final String PARAM_METHOD = "method";

    private final String base;
    private final Map<String, String> params = new LinkedHashMap<>();

    /**
     * @param baseUrl scheme and host, e.g. "http://galaxy.cydanix.com"
     * @param path    path appended as given, e.g. "/wikia.php"
     */
    public UrlBuilder(String baseUrl, String path) {
        this.base = baseUrl + path;
    }

    public UrlBuilder(String scheme, String host, String path) {
        this(scheme + host, path);
    }

    public UrlBuilder controller(Controller controller) {
        return param(PARAM_CONTROLLER, controller.getValue());
    }

    public UrlBuilder method(Method method) {
        return param(PARAM_METHOD, method.getValue());
    }

    public UrlBuilder param(String name, String value) {
        params.put(name, value);
        return this;
    }

    public String build() {
        return appendQuery(base, params);
    }

    /**
     * Appends the parameters to the URL, after '?' or, when the URL already has a query, after '&'.
     */
    public static String appendQuery(String url, Map<String, String> params) {
        final StringBuilder sb = new StringBuilder(url);
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> param : params.entrySet()) {
            sb.append(separator).append(encode(param.getKey())).append('=').append(encode(param.getValue()));
            separator = '&';
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
