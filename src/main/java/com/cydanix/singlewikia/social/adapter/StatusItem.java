package com.cydanix.singlewikia.social.adapter;

import com.cydanix.api.adapter.AdapterItem;

/**
 * The rows that tell how loading the feed stands.
 */
public enum StatusItem implements AdapterItem {
    LOADING,
    LOAD_MORE,
    LOAD_ERROR,
    LOAD_MORE_ERROR,
    CONNECTION_ERROR
}
