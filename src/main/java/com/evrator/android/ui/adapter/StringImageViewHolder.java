/*
 * Holder whose whole item view is an ImageView. It loads a URL into that view, showing the banner
 * placeholder until the image is ready. Clicks are reported as a layout position to an optional
 * listener.
 */
package com.evrator.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evrator.android.R;
import com.evrator.android.logic.ImageLoader;

public class StringImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView imageView;
    private ItemClickListener listener;

    public StringImageViewHolder(View v, ItemClickListener listener) {
        super(v);

        v.setOnClickListener(this);
        // The inflated root must itself be an ImageView, or this cast fails.
        this.imageView = (ImageView) v;
        this.listener = listener;
    }

    public void loadImage(String url){
        ImageLoader.getInstance().loadImageWithPlaceholder(
                this.itemView.getContext(), url, imageView, R.drawable.placeholder_banner
        );
    }

    @Override
    public void onClick(View v) {
        if (listener != null){
            // getLayoutPosition gives the row's position as currently laid out.
            listener.onItemClick(getLayoutPosition());
        }
    }
}
