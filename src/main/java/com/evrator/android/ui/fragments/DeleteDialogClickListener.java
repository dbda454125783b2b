/*
 * Confirm-dialog handler that, only for the positive button, deletes the chosen video file, drops
 * it from the fragment's childList and refreshes the list and the title count.
 */
package com.evrator.android.ui.fragments;

import android.content.DialogInterface;

import com.evrator.android.EventBus.MediaChangedEvent;
import com.evrator.android.mediastore.ContentsData;
import com.evrator.android.utils.MediaFileUtils;

class DeleteDialogClickListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which != DialogInterface.BUTTON_POSITIVE) return;

                ContentsData data = (ContentsData) parent.fragment.adapter.getItem(position);
                MediaFileUtils.deleteMediaByPath(parent.fragment.getContext(), data.filePath);
                // Removes the ContentsData object itself rather than an index; refreshContent then
                // hands the shorter list back to the adapter.
                parent.fragment.childList.remove(data);
                parent.fragment.refreshContent();
                // MediaChangedEvent is the event type that VideoListFragment.onEventMainThread
                // reloads its list on.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MediaChangedEvent());
            }

        final DeleteConfirmListener parent;
        final int position;

        DeleteDialogClickListener(DeleteConfirmListener parent, int position) {
            this.parent = parent;
            this.position = position;
        }
}
