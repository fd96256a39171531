/*
 * Supplies the view holder for exactly one StatusItem instance, using the layout id passed in. The
 * row is static, so the holder's bind leaves the view as it was inflated.
 */
package com.cydanix.singlewikia.social.adapter;

import android.view.View;

import com.cydanix.commons.recycler.adapter.BaseViewHolder;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

/**
 * Shows one status row in its layout, with nothing to bind.
 */
public class StatusViewHolderManager implements ViewHolderManager<StatusItem> {

    private final StatusItem item;
    private final int layout;

    public StatusViewHolderManager(StatusItem item, int layout) {
        this.item = item;
        this.layout = layout;
    }

    @Override
    public boolean handles(Object item) {
        // Matches by identity rather than equals, so only the instance given to the constructor is
        // handled and an equal but distinct StatusItem is not.
        return this.item == item;
    }

    @Override
    public int getLayout() {
        return layout;
    }

    @Override
    public BaseViewHolder<StatusItem> createViewHolder(View view) {
        return new BaseViewHolder<StatusItem>(view) {
            @Override
            public void bind(StatusItem item) {
            }
        };
    }
}
