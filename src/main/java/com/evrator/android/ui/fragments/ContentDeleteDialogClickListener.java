/*
 * Positive-button handler that deletes the file of the flat-list row at position and then reloads
 * the whole list through reloadMedia(false) instead of removing the row locally.
 */
package com.evrator.android.ui.fragments;

import android.content.DialogInterface;

import com.evrator.android.mediastore.ContentsData;
import com.evrator.android.utils.MediaFileUtils;

class ContentDeleteDialogClickListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which != DialogInterface.BUTTON_POSITIVE) return;

                // position is an adapter position, so it already counts the header item at index
                // 0.
                ContentsData data = (ContentsData) parent.fragment.folderAdapter.getItem(position);
                MediaFileUtils.deleteMediaByPath(parent.fragment.getContext(), data.filePath);

                parent.fragment.reloadMedia(false);
            }

        final ContentDeleteListener parent;
        final int position;

        ContentDeleteDialogClickListener(ContentDeleteListener parent, int position) {
            this.parent = parent;
            this.position = position;
        }
}
