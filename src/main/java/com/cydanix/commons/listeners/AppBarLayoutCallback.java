package com.cydanix.commons.listeners;

import android.support.design.widget.AppBarLayout;

/**
 * Implemented by an activity that hands its app bar to its fragments.
 */
public interface AppBarLayoutCallback {

    AppBarLayout getAppBarLayout();
}
