/*
 * Shows a list of image URL strings as image-only rows in a RecyclerView. The adapter keeps its
 * own copy of the URLs, which setItems rebuilds. It hands its click listener to each holder at
 * creation, so clicks come back as positions through ItemClickListener.
 */
package com.evrator.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrator.android.R;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringImageViewHolder> {
    /**
     * Owned by the adapter: setItems copies into it, so later changes to the caller's list do not
     * show up.
     */
    private final List<String> items = new ArrayList<>();
    private ItemClickListener listener;

    public StringImageViewHolder createHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.string_image_view, parent, false);
        // The listener is captured here, so it must be set before holders are created; existing
        // holders keep the one they were given.
        StringImageViewHolder holder = new StringImageViewHolder(v, listener);
        return holder;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(StringImageViewHolder holder, int position){
        // position must lie within the current list, whose size getItemCount reports.
        holder.loadImage(items.get(position));
    }

    public void setItems(List<String> items) {
        // Clearing first makes the new list fully replace the old one, and notifyDataSetChanged
        // then rebinds every row.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(StringImageViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public StringImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
