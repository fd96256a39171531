package com.cydanix.commons.listeners;

import android.support.design.widget.CoordinatorLayout;

/**
 * Implemented by an activity whose content container sits in a CoordinatorLayout, so a fragment
 * can say whether the content scrolls under the app bar or below it.
 */
public interface BehaviorCallback {

    /**
     * The content gets no behaviour: it lies under the app bar.
     */
    void clearScrollingBehavior();

    /**
     * The content gets this behaviour, for example AppBarLayout.ScrollingViewBehavior to sit
     * below the app bar.
     */
    void addScrollingBehavior(CoordinatorLayout.Behavior behavior);
}
