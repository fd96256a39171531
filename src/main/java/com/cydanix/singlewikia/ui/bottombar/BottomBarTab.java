package com.cydanix.singlewikia.ui.bottombar;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * A tab of the home screen: HomeWikiActivity shows the fragment of the tab that
 * HomeBottomBarProvider picks.
 */
public interface BottomBarTab {

    Fragment createFragment(Context context);
}
