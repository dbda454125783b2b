/*
 * Row holder for one VrContent item in StickyContentAdapter. It extends the editable base holder,
 * looks up its own views after the base class's, and hands all content display to ContentBinder.
 * Afterwards it hides the action button while the adapter is in edit mode and shows it otherwise.
 * A payload bind passes the payload through, so ContentBinder can skip the title, icon and size.
 */
package com.evrator.android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.db.model.VrContent;

public class ContentHolder extends ItemDeleteHolder<VrContent> {

    public TextView sizeText;
    public ImageView iconView;
    public TextView titleText;
    public TextView hintText;
    public ImageView deleteButton;

    public TextView statusText;
    public TextView progressText;
    public ProgressBar progressBar;
    public RelativeLayout controlLayout;
    public Button actionButton;
    public TextView versionText;

    final StickyContentAdapter adapter;

    public ContentHolder(StickyContentAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
    }

    @Override
    protected void initViews(View view) {
        // The base views are set up first; the lookups below only add to them.
        super.initViews(view);
        statusText = (TextView) view.findViewById(R.id.text_status);
        progressText = (TextView) view.findViewById(R.id.text_download_progress);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        controlLayout = (RelativeLayout) view.findViewById(R.id.layout_control);
        actionButton = (Button) view.findViewById(R.id.btn_action);
        versionText = (TextView) view.findViewById(R.id.text_version);

        sizeText = (TextView) view.findViewById(R.id.text_size);
        iconView = (ImageView) itemView.findViewById(R.id.image_icon);
        titleText = (TextView) itemView.findViewById(R.id.text_label);
        hintText = (TextView) itemView.findViewById(R.id.text_hint);
        deleteButton = (ImageView) itemView.findViewById(R.id.btn_delete);

    }


    @Override
    protected void bindData(VrContent data) {
        super.bindData(data);
        ContentBinder.bindContent(data, this, null);
        // Visibility is set in both branches because holders are recycled across edit and normal
        // mode.
        if (adapter.editMode) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindData(VrContent data, Object payload) {
        // The base class gets the plain bind here too; only ContentBinder sees the payload.
        super.bindData(data);
        ContentBinder.bindContent(data, this, payload);
        if (adapter.editMode) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }
    }
}
