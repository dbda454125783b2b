/*
 * Positive-button handler that deletes every video file in the chosen cover and then reloads the
 * full list; other buttons do nothing.
 */
package com.evrator.android.ui.fragments;

import android.content.DialogInterface;

import com.evrator.android.mediastore.ContentsCoverData;
import com.evrator.android.mediastore.ContentsData;
import com.evrator.android.utils.MediaFileUtils;

class CoverDeleteDialogClickListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which != DialogInterface.BUTTON_POSITIVE) return;

                ContentsCoverData coverData = (ContentsCoverData) parent.fragment.coverAdapter.getItem(position);
                // Each child is deleted one by one; a cover with an empty child list deletes
                // nothing but still triggers the reload.
                for(ContentsData data : coverData.childContentsData) {
                    MediaFileUtils.deleteMediaByPath(parent.fragment.getContext(), data.filePath);
                }
                parent.fragment.reloadMedia(false);
            }

        final CoverDeleteListener parent;
        final int position;

        CoverDeleteDialogClickListener(CoverDeleteListener parent, int position) {
            this.parent = parent;
            this.position = position;
        }
}
