package com.cydanix.api.adapter;

/**
 * Marks an object that a recycler adapter shows as one row.
 */
public interface AdapterItem {
}
