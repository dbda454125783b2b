/*
 * Generic RecyclerView adapter over a list of items. onCreateViewHolder inflates the layout from
 * getLayoutId and wraps it with the subclass's createViewHolder. Each bind records the position on
 * the holder and passes it the item. Item clicks reach holders only through the listener copied
 * into them at creation.
 */
package com.evrator.android.ui.adapter.base;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter {

    private OnItemClickListener itemClickListener;
    public List<T> items = new ArrayList<>();

    public BaseListAdapter() {
    }

    @SuppressWarnings("unused")
    public BaseListAdapter(List<T> items) {
        setItems(items);
    }

    public abstract H createViewHolder(View view, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        H h = (H) holder;
        bindViewHolder(h, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        H h = (H) holder;
        bindViewHolder(h, position, payloads);
    }

    public H inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        H h = createViewHolder(v, viewType);
        // The listener is copied at creation, so setOnItemClickListener only affects holders
        // created afterwards.
        h.setClickListener(itemClickListener);
        // The holder constructor already called initViews, so this is its second call on the same
        // view.
        h.initViews(v);
        return h;
    }

    public void bindViewHolder(H holder, int position) {
        holder.setBoundPosition(position);
        holder.bindData(getItem(position));
    }

    public void bindViewHolder(H holder, int position, List<Object> payload) {
        holder.setBoundPosition(position);
        // Only the first payload is passed on, and with no payload the full bind runs.
        if (!payload.isEmpty())
            holder.bindData(getItem(position), payload.get(0));
        else
            holder.bindData(getItem(position));
    }

    @LayoutRes
    public abstract int getLayoutId(int viewType);

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void addItems(List<T> list) {
        if (list != null) {
            if (items != null) {
                items.addAll(list);
            } else {
                items = list;
            }
            notifyDataSetChanged();
        }
    }

    public void setItems(List<T> list) {
        // Stores the caller's list by reference, so later changes to it, including those made by
        // addItems, show in both.
        items = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Out-of-range or negative positions return null, so bindData can receive a null entry.
        return (items != null && items.size() > position && position >= 0) ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
