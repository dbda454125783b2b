/*
 * A dialog fragment for adding or editing a file item. newInstance stores the item, or null for a
 * new one, in the arguments; onCreateDialog reads it back, inflates the form and prefills it. Save
 * builds a new FileItemEntity from the fields and hands it to the callback, and cancel notifies
 * the callback; either button then dismisses the dialog. The whole check box disables the two
 * scope fields through RangeCheckListener, and when checked the entity is marked anonymous instead
 * of taking those fields.
 */
package com.evrator.android.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evrator.android.R;
import com.evrator.android.db.model.FileItemEntity;

public class FileItemEditDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Static, so it is shared by all instances and holds whatever the most recently created dialog
     * read.
     */
    private static FileItemEntity editingItem;

    private View infoGroup;
    private View detailGroup;

    /**
     * Package-private so RangeCheckListener can enable and disable them.
     */
    EditText accountEdit;
    EditText passwordEdit;
    private EditText noteEdit;
    private EditText pathEdit;

    private EditText nickNameEdit;
    private CheckBox anonymousCheckBox;
    /**
     * Set through setCallback. Without a callback, save and cancel only dismiss the dialog.
     */
    private FileItemEditListener callback;

    /**
     * @param fileItemInfo if you add new item, put null
     */
    public static FileItemEditDialog newInstance(@Nullable FileItemEntity fileItemInfo) {
        FileItemEditDialog dialog = new FileItemEditDialog();
        Bundle args = new Bundle();
        // Null is stored as well; that null is how onCreateDialog tells a new item from an edit.
        args.putSerializable("KEY_INFO", fileItemInfo);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(FileItemEditListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_save:
                if (callback != null) {
                    // The entity is always newly built, so only what the form holds reaches the
                    // callback.
                    String nickName = nickNameEdit.getText().toString();
                    String path = pathEdit.getText().toString(); //path link
                    FileItemEntity entity = new FileItemEntity();
                    entity.setPath(path);
                    // An empty description makes the path double as the nick name.
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = path;
                    }
                    entity.setNickName(nickName);
                    // Unchecked: the start and end scope fields become account and password.
                    // Checked: the entity is marked anonymous and both are left unset.
                    if (!anonymousCheckBox.isChecked()) {
                        String username = accountEdit.getText().toString();
                            String password = passwordEdit.getText().toString();
                        entity.setAccount(username);
                        entity.setPassword(password);
                    } else {
                        entity.setAnonymous(true);
                    }
                    // The file name is the nick name, which an edit prefilled from it.
                    entity.setFileName(nickName);
                    // A new item is the user's; an edited one keeps its origin.
                    if (editingItem == null || editingItem.isAddByUser()) {
                        entity.setAddByUser(true);
                    }
                    callback.onSave(entity);
                }
                break;
            case R.id.btn_cancel:
                if (callback != null) {
                    callback.onCancel();
                }
                break;
        }
        // Runs after either button, and for any other view whose clicks reach this listener.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = new Dialog(getActivity(), R.style.dialog);

        // Assumes the arguments bundle exists, which holds when the dialog was created through
        // newInstance.
        editingItem = (FileItemEntity) getArguments().getSerializable("KEY_INFO");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_video_edit_new, null);

        anonymousCheckBox = (CheckBox) view.findViewById(R.id.whole);
        infoGroup = view.findViewById(R.id.dir_group);
        detailGroup = view.findViewById(R.id.up_groups);
        noteEdit = (EditText) view.findViewById(R.id.tip);
        pathEdit = (EditText) view.findViewById(R.id.folder_name);
        accountEdit = (EditText) view.findViewById(R.id.start_scope);
        passwordEdit = (EditText) view.findViewById(R.id.end_scope);
        nickNameEdit = (EditText) view.findViewById(R.id.desc_name);

        view.findViewById(R.id.btn_save).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);

        // Items not added by the user hide both option groups. An edit prefills the path and the
        // file name and focuses the account field; a new item focuses the path field.
        if (editingItem != null) {
            boolean isCustom = editingItem.isAddByUser();
            if (!isCustom) {
                infoGroup.setVisibility(View.GONE);
                detailGroup.setVisibility(View.GONE);
            }
            pathEdit.setText(editingItem.getPath());
            nickNameEdit.setText(editingItem.getFileName());
            accountEdit.requestFocus();
        } else {
            pathEdit.requestFocus();
        }
        anonymousCheckBox.setOnCheckedChangeListener(new RangeCheckListener(this));
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        // transparent window background
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dlg.setContentView(view);
        return dlg;
    }
}
