package com.cydanix.singlewikia.ui.bottombar;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.ui.homefeed.HomeFeedFragment;

/**
 * The home feed tab. The feed's content id is the configured wiki's id as text, the same id that
 * the application pre-fetches at start.
 */
public class HomeBottomBarTab implements BottomBarTab {

    @Override
    public Fragment createFragment(Context context) {
        return HomeFeedFragment.newInstance(String.valueOf(new ConfigHelper(context).getWikiData().getId()));
    }
}
