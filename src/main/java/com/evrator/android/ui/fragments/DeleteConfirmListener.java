/*
 * Delete callback for CoverDetailFragment's adapter: for the row at position it shows a
 * ConfirmDialog2 with the delete title and content, and the confirm handler,
 * DeleteDialogClickListener, carries that position to do the deletion.
 */
package com.evrator.android.ui.fragments;

import com.evrator.android.R;
import com.evrator.android.ui.adapter.OnItemDeleteListener;
import com.evrator.android.ui.widget.ConfirmDialog2;

class DeleteConfirmListener implements OnItemDeleteListener {
        @Override
        public void onUninstall(int position) {
            ConfirmDialog2 dialog2 =
                    new ConfirmDialog2(fragment.getActivity(),
                            R.string.delete_dialog_title, "",
                            R.string.delete_dialog_content, R.string.confirm, new DeleteDialogClickListener(this, position));
            dialog2.show();
        }

    final CoverDetailFragment fragment;

    DeleteConfirmListener(CoverDetailFragment fragment) {
        this.fragment = fragment;
    }
}
