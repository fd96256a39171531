package com.cydanix.api.request.base;

import com.cydanix.api.UrlBuilder;
import com.cydanix.api.WikiaApi;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;

/**
 * A request to the API: its URL is the base URL of the subclass plus the parameters added through
 * addParam. It is sent over HTTP with WikiaApi's OkHttpClient and its answer is parsed by the
 * subclass.
 *
 * @param <R> the request itself, so the builder methods can return it
 * @param <T> the response
 */
public abstract class BaseRequest<R extends BaseRequest<R, T>, T> {

    private static final String SCHEME = "http://";
    private static final String SERVICES_HOST = "services.cydanix.com";

    public enum HttpMethod {
        GET
    }

    /**
     * The content services, each under its own path on the services host.
     */
    public enum Service {
        CONTENT_ENTITY("content-entity");

        private final String path;

        Service(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    private final HttpMethod httpMethod;
    private final Map<String, String> params = new LinkedHashMap<>();

    protected BaseRequest(HttpMethod httpMethod) {
        this.httpMethod = httpMethod;
    }

    /**
     * The wiki's base URL in the current environment: "http://galaxy.cydanix.com", or with the
     * domain prefix "sandbox" "http://sandbox.galaxy.cydanix.com".
     */
    protected String getUrlForEnvironment(String domain) {
        final WikiaApi api = WikiaApi.get();
        return SCHEME + (api.hasDomainPrefix() ? api.getDomainPrefix() + "." : "") + domain;
    }

    /**
     * A builder for a path of a content service, e.g. http://services.cydanix.com/content-entity/path.
     */
    protected UrlBuilder getUrlBuilder(Service service, String path) {
        return new UrlBuilder(SCHEME + SERVICES_HOST, "/" + service.getPath() + "/" + path);
    }

    /**
     * Sets a query parameter; a later value for the same name replaces the earlier one.
     */
    protected R addParam(String name, Object value) {
        params.put(name, String.valueOf(value));
        return self();
    }

    protected abstract String getBaseUrl();

    protected abstract R self();

    /**
     * Parses the answer's body, given with its HTTP status.
     */
    protected abstract T parseResponse(int statusCode, String body) throws IOException;

    public String getUrl() {
        return UrlBuilder.appendQuery(getBaseUrl(), params);
    }

    /**
     * Sends the request and waits for the answer, on the calling thread.
     *
     * @throws IOException when the server can't be reached or the answer can't be read
     */
    public T call() throws IOException {
        final Request request = new Request.Builder()
                .url(getUrl())
                .method(httpMethod.name(), null)
                .build();
        try (Response response = WikiaApi.get().getOkHttpClient().newCall(request).execute()) {
            final ResponseBody body = response.body();
            return parseResponse(response.code(), body != null ? body.string() : "");
        }
    }

    /**
     * Sends the request when subscribed, on the subscribing thread, and emits its response.
     */
    public Observable<T> callObservable() {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return BaseRequest.this.call();
            }
        });
    }
}
