/*
 * Row with the progress layout standing alone while the first page loads.
 */
package com.cydanix.singlewikia.social.adapter;

import com.cydanix.singlewikia.R;

public class LoadViewHolderManager extends StatusViewHolderManager {

    public LoadViewHolderManager() {
        super(StatusItem.LOADING, R.layout.social_feed_progress_item);
    }
}
