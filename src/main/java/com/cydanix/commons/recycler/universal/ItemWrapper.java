package com.cydanix.commons.recycler.universal;

/**
 * Holds one item of a list for a view holder.
 */
public class ItemWrapper<T> {

    private final T item;

    public ItemWrapper(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }
}
