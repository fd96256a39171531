/*
 * A single question, asked through isNetworkAvailable: whether a network can be used.
 */
package com.cydanix.api.util;

public interface NetworkStateProvider {

    boolean isNetworkAvailable();
}
