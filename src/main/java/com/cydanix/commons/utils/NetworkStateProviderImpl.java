/*
 * Reports whether the device has a connected active network by asking the system
 * ConnectivityManager through the given context.
 */
package com.cydanix.commons.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cydanix.api.util.NetworkStateProvider;

/**
 * Asks the ConnectivityManager whether the active network is connected.
 */
public class NetworkStateProviderImpl implements NetworkStateProvider {

    private final Context context;

    public NetworkStateProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and the lack of an active network both count as offline instead of
        // throwing.
        NetworkInfo networkInfo = manager != null ? manager.getActiveNetworkInfo() : null;
        // True only when the network is connected, not while it is still connecting.
        return networkInfo != null && networkInfo.isConnected();
    }
}
