package com.cydanix.commons.fab;

/**
 * Told when the screen opened by the floating action button has finished with a result.
 */
public interface OnFabActionCompletedListener {

    void onFabActionCompleted();
}
