/*
 * Builds a title-less, non-cancelable dialog that lists update items in a vertical RecyclerView.
 * Its close button dismisses the dialog, and its confirm button forwards the click to the caller's
 * listener. Window and list sizes are set in show rather than in the constructor, once the dialog
 * is actually being shown.
 */
package com.evrator.android.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrator.android.R;
import com.evrator.android.network.models.OculusUpdate;
import com.evrator.android.ui.adapter.UpdateListAdapter;
import com.evrator.android.utils.ScreenUtils;

import java.util.List;

public class UpdateListDialog extends Dialog{
    private TextView headerView;
    private RecyclerView listView;
    private CustomTextView closeButton;
    private CustomTextView confirmButton;

    Activity activity;

    public UpdateListDialog(Activity activity, List<OculusUpdate.UpdateItem> updates, final OnClickListener listener) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps cannot dismiss it, so the close button is the only control
        // here that closes the dialog.
        setCancelable(false);
        setContentView(R.layout.dialog_update_list);
        // Must follow setContentView, since bindViews looks the views up in that layout.
        bindViews();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        listView.setNestedScrollingEnabled(false);
        UpdateListAdapter adapter = new UpdateListAdapter(updates);
        listView.setAdapter(adapter);
        // Puts 2 px of top spacing before every row except the first.
        listView.addItemDecoration(new SpacingItemDecoration(2));

        closeButton.setOnClickListener(new DismissClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this, listener));

    }

    private void bindViews() {
        headerView = (TextView) findViewById(R.id.dialog_title);
        listView = (RecyclerView) findViewById(R.id.updates_list_view);
        closeButton = (CustomTextView) findViewById(R.id.dialog_close);
        confirmButton = (CustomTextView) findViewById(R.id.dialog_confirm);
    }

    @Override
    public void show() {
        // A finishing activity is skipped entirely, so nothing is shown and no sizing happens.
        if(!activity.isFinishing()){
            super.show();
            // The list height is half of 60% of the screen width: a 1080 px screen gives 648, then
            // a 324 px list. The cast requires the list's parent in the layout to be a
            // RelativeLayout.
            int width = (int) (ScreenUtils.getScreenWidth(activity)*0.6);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
            layoutParams.height = (int) (width*0.5);
            listView.setLayoutParams(layoutParams);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Color 0 is fully transparent, so only the layout's own background shows while the
            // window spans the full screen width.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
