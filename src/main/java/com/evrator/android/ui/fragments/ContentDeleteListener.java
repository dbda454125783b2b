/*
 * Delete callback for the flat list: it shows a ConfirmDialog2 with the delete title and content,
 * and its confirm handler, ContentDeleteDialogClickListener, receives the row position to act on.
 */
package com.evrator.android.ui.fragments;

import com.evrator.android.R;
import com.evrator.android.ui.adapter.OnItemDeleteListener;
import com.evrator.android.ui.widget.ConfirmDialog2;

class ContentDeleteListener implements OnItemDeleteListener {
        @Override
        public void onUninstall(int position) {
            ConfirmDialog2 dialog2 =
                    new ConfirmDialog2(fragment.getActivity(),
                            R.string.delete_dialog_title, "",
                            R.string.delete_dialog_content, R.string.confirm, new ContentDeleteDialogClickListener(this, position));
            dialog2.show();
        }

    final VideoListFragment fragment;

    ContentDeleteListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
