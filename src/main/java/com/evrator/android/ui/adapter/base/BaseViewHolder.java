/*
 * Base holder that records its bound position and handles clicks on its whole item view. It
 * forwards each click as an item click to an optional OnItemClickListener.
 */
package com.evrator.android.ui.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    final BaseListAdapter adapter;

    private int position;
    private OnItemClickListener clickListener = null;

    public BaseViewHolder(BaseListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        // Runs the subclass initViews before subclass constructor bodies, so initViews must not
        // rely on fields they assign.
        initViews(itemView);
    }

    public int getItemPosition() {
        return position;
    }

    public void setBoundPosition(int position) {
        this.position = position;
    }

    protected void notifyItemClick(int position, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(position, view);
        }
    }

    protected abstract void initViews(View view);

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    protected abstract void bindData(T entry);

    protected void bindData(T entry, Object payload) {
        bindData(entry);
    }

    protected Context getContext() {
        return this.itemView.getContext();
    }

    @Override
    public void onClick(View v) {
        // Uses the live adapter position, not the stored bound position, and RecyclerView can
        // report NO_POSITION (-1) during pending adapter updates.
        notifyItemClick(getAdapterPosition(), v);
    }
}
