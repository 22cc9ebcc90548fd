/*
 * Stand-in for kongzue DialogV3 (not served here): a dialog button callback. Returning true keeps
 * the dialog open; false lets it dismiss.
 */
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v);
}
