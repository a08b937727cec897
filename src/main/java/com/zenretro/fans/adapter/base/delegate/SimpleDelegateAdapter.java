/*
 * Binds a single row layout to an owned list of items. Rows are inflated from layoutId, and each
 * bind walks a chain of overridable hooks that ends in an empty bindItem. refresh/setData replace
 * the list and redraw everything. loadMore/addData append and notify only the new range. remove
 * drops one row.
 */
package com.zenretro.fans.adapter.base.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter with one row layout. Rows are laid out by the RecyclerView's own layout manager;
 * the LayoutHelper is accepted for the callers' sake.
 */
public abstract class SimpleDelegateAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    private final int layoutId;
    /**
     * The adapter keeps its own list; constructors and refresh copy the caller's elements into it,
     * so later changes to the caller's collection are not seen until refresh or loadMore is called
     * again.
     */
    private final List<T> data = new ArrayList<>();

    public SimpleDelegateAdapter(int layoutId, LayoutHelper layoutHelper) {
        this.layoutId = layoutId;
    }

    public SimpleDelegateAdapter(int layoutId, LayoutHelper layoutHelper, List<T> list) {
        this(layoutId, layoutHelper);
        if (list != null) {
            data.addAll(list);
        }
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; attaching here
        // would add it twice.
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // position indexes the owned list directly, so it must be below getItemCount().
        bindData(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Fills one row. Subclasses override it under one of the names bindData, convert, onBindData,
     * onBind or bindItem; each calls the next.
     */
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, T item) {
        // A subclass may override any one hook in the chain. Overriding an earlier hook without
        // calling super stops the later ones from running.
        convert(holder, position, item);
    }

    protected void convert(@NonNull RecyclerViewHolder holder, int position, T item) {
        onBindData(holder, position, item);
    }

    protected void onBindData(@NonNull RecyclerViewHolder holder, int position, T item) {
        onBind(holder, position, item);
    }

    protected void onBind(@NonNull RecyclerViewHolder holder, int position, T item) {
        bindItem(holder, position, item);
    }

    protected void bindItem(@NonNull RecyclerViewHolder holder, int position, T item) {
    }

    /** Replaces the rows. */
    public void refresh(Collection<T> list) {
        // The list is cleared first, so passing null or an empty collection leaves the adapter
        // with no rows.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // A full redraw is used because the old and new sizes can differ arbitrarily.
        notifyDataSetChanged();
    }

    public void setData(Collection<T> list) {
        refresh(list);
    }

    /** Appends rows. */
    public void loadMore(Collection<T> list) {
        // With null or an empty collection nothing changes and no notification is sent.
        if (list != null && !list.isEmpty()) {
            // start is the old size. For example, 10 rows plus 5 new ones notify an insert at
            // positions 10 to 14.
            int start = data.size();
            data.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void addData(Collection<T> list) {
        loadMore(list);
    }

    public void remove(int position) {
        // An out-of-range position throws IndexOutOfBoundsException before any notification is
        // sent.
        data.remove(position);
        notifyItemRemoved(position);
    }
}
