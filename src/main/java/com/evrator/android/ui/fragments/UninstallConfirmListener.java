/*
 * Asks for confirmation before removing an app row. The row's position is captured in an
 * UninstallDialogClickListener, which acts only if OK is pressed.
 */
package com.evrator.android.ui.fragments;

import com.evrator.android.R;
import com.evrator.android.ui.adapter.OnItemDeleteListener;
import com.evrator.android.ui.widget.ConfirmDialog2;

class UninstallConfirmListener implements OnItemDeleteListener {

    final InstalledAppsFragment owner;

    UninstallConfirmListener(InstalledAppsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onUninstall(int position) {
        // The title and button texts come from resources; the message is empty.
        ConfirmDialog2 builder = new ConfirmDialog2(owner.getActivity(),
                R.string.delete_app,
                "",
                R.string.ok,
                R.string.cancel,
                new UninstallDialogClickListener(this, position));
        builder.show();
    }
}
