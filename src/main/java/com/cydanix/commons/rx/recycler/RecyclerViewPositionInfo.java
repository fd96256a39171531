package com.cydanix.commons.rx.recycler;

/**
 * Where a list stands: its last visible position and its item count.
 */
public class RecyclerViewPositionInfo {

    private final int lastVisibleItemPosition;
    private final int itemCount;

    public RecyclerViewPositionInfo(int lastVisibleItemPosition, int itemCount) {
        this.lastVisibleItemPosition = lastVisibleItemPosition;
        this.itemCount = itemCount;
    }

    public int getLastVisibleItemPosition() {
        return lastVisibleItemPosition;
    }

    public int getItemCount() {
        return itemCount;
    }
}
