/*
 * Delete callback for the cover list; it differs from ContentDeleteListener only in the
 * delete_dialog_title_cover title, and CoverDeleteDialogClickListener removes the cover's videos
 * once the user confirms.
 */
package com.evrator.android.ui.fragments;

import com.evrator.android.R;
import com.evrator.android.ui.adapter.OnItemDeleteListener;
import com.evrator.android.ui.widget.ConfirmDialog2;

class CoverDeleteListener implements OnItemDeleteListener {
        @Override
        public void onUninstall(int position) {
            ConfirmDialog2 dialog2 =
                    new ConfirmDialog2(fragment.getActivity(),
                            R.string.delete_dialog_title_cover, "",
                            R.string.delete_dialog_content, R.string.confirm, new CoverDeleteDialogClickListener(this, position));
            dialog2.show();
        }

    final VideoListFragment fragment;

    CoverDeleteListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
