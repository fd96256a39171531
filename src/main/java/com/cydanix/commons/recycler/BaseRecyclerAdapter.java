/*
 * Keeps its own copy of the items, so later changes to the list passed to setItems don't reach the
 * adapter; subclasses create and bind the holders.
 */
package com.cydanix.commons.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, given through setItems.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Built once from the constructor's context for subclasses to inflate rows.
     */
    protected final LayoutInflater mInflater;
    private final List<T> items = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setItems(List<T> newItems) {
        // Clearing before adding replaces the whole list, and then every row is redrawn. A null
        // newItems makes addAll throw after the list is already cleared.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // A position outside 0 to getItemCount() - 1 throws IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
