/*
 * Row with the progress layout ending the posts while another page can be loaded.
 */
package com.cydanix.singlewikia.social.adapter;

import com.cydanix.singlewikia.R;

public class LoadMoreViewHolderManager extends StatusViewHolderManager {

    public LoadMoreViewHolderManager() {
        super(StatusItem.LOAD_MORE, R.layout.social_feed_progress_item);
    }
}
