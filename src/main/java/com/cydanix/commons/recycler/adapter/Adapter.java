package com.cydanix.commons.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydanix.api.adapter.AdapterItem;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * RecyclerView adapter over AdapterItems. Each item goes to the first manager, in the order given,
 * whose handles accepts it; the manager's index is the view type. A new list arrives through call;
 * RecyclerView then recycles the shown holders before it binds them again.
 */
public class Adapter extends RecyclerView.Adapter<BaseViewHolder> implements Action1<List<AdapterItem>> {

    private final List<ViewHolderManager> managers;

    private List<AdapterItem> items = Collections.emptyList();

    public Adapter(List<ViewHolderManager> managers) {
        this.managers = managers;
    }

    @Override
    public void call(List<AdapterItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        for (int i = 0; i < managers.size(); i++) {
            if (managers.get(i).handles(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No view holder manager handles " + item.getClass().getSimpleName());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderManager manager = managers.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(manager.getLayout(), parent, false);
        return manager.createViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        holder.recycle();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
