package com.cydanix.commons.recycler.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * One kind of row for Adapter: which items it takes, the layout it inflates and the holder that
 * binds it.
 */
public interface ViewHolderManager<T> {

    boolean handles(Object item);

    @LayoutRes
    int getLayout();

    BaseViewHolder<T> createViewHolder(View view);
}
