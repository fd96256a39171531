package com.cydanix.commons.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder created by a ViewHolderManager. Adapter calls recycle before the holder is reused, so
 * whatever bind subscribed can be released there.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);

    public void recycle() {
    }
}
