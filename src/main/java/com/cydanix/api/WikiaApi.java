package com.cydanix.api;

import com.google.common.base.Strings;

import okhttp3.OkHttpClient;

/**
 * The API's environment: the domain prefix put in front of the hosts (none by default), the log
 * and debug flags, and the one OkHttpClient that the requests use.
 */
public final class WikiaApi {

    private static final WikiaApi INSTANCE = new WikiaApi();

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private volatile String domainPrefix;
    private volatile boolean logEnable;
    private volatile boolean debugMode;

    private WikiaApi() {
    }

    public static WikiaApi get() {
        return INSTANCE;
    }

    /**
     * Sets the environment: a domain prefix such as "sandbox" (null or empty for none) and the flags.
     */
    public void setEnvironment(String domainPrefix, boolean logEnable, boolean debugMode) {
        this.domainPrefix = domainPrefix;
        this.logEnable = logEnable;
        this.debugMode = debugMode;
    }

    public boolean hasDomainPrefix() {
        return !Strings.isNullOrEmpty(domainPrefix);
    }

    public String getDomainPrefix() {
        return domainPrefix;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
