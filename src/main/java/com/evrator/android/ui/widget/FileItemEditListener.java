/*
 * Receives the entity built when the edit dialog is saved, or a notice that the dialog was
 * cancelled.
 */
package com.evrator.android.ui.widget;

import com.evrator.android.db.model.FileItemEntity;

/**
 * Interface for saving and canceling edit information
 */
public interface FileItemEditListener {
    void onSave(FileItemEntity entity);

    void onCancel();
}
