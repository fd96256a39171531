/*
 * Shared base for the home feed view holder managers. It checks and keeps the click observer and
 * module data provider that subclasses hand to their view holders, and gives every subclass the
 * same item layout.
 */
package com.cydanix.singlewikia.ui.homefeed.adapter;

import com.google.common.base.Preconditions;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.library.ui.homefeed.FeedItemClickInfo;
import com.cydanix.library.ui.homefeed.ModuleDataProvider;
import com.cydanix.singlewikia.R;

import org.jetbrains.annotations.NotNull;

import rx.Observer;

public abstract class BaseFeedItemHolderManager implements ViewHolderManager {

    @NotNull
    protected final Observer<FeedItemClickInfo> itemClickObserver;

    @NotNull
    protected final ModuleDataProvider moduleDataProvider;

    public BaseFeedItemHolderManager(@NotNull Observer<FeedItemClickInfo> itemClickObserver,
                                     @NotNull ModuleDataProvider moduleDataProvider) {
        // Both arguments fail fast with a NullPointerException here instead of failing later at
        // bind time.
        this.itemClickObserver = Preconditions.checkNotNull(itemClickObserver);
        this.moduleDataProvider = Preconditions.checkNotNull(moduleDataProvider);
    }

    @Override
    public int getLayout() {
        return R.layout.home_feed_item;
    }
}
