/*
 * Stand-in for kongzue DialogV3 (not served here): a message dialog with one OK button, shown as
 * an androidx AlertDialog. Style and theme are accepted and ignored. A click on OK calls the
 * listener and dismisses the dialog unless the listener returns true.
 */
package com.kongzue.dialog.v3;

import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class MessageDialog extends BaseDialog {
    private final AppCompatActivity activity;
    private boolean cancelable = true;
    private String title;
    private String message;
    private String okText;
    private OnDialogButtonClickListener okListener;
    private OnDismissListener dismissListener;

    private MessageDialog(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static MessageDialog build(AppCompatActivity activity) {
        return new MessageDialog(activity);
    }

    public MessageDialog setStyle(DialogSettings.STYLE style) {
        return this;
    }

    public MessageDialog setTheme(DialogSettings.THEME theme) {
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setOkButton(String okText, OnDialogButtonClickListener listener) {
        this.okText = okText;
        this.okListener = listener;
        return this;
    }

    public MessageDialog setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public MessageDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        if (okText != null) {
            // Replaced after show() so that the listener decides whether the dialog closes.
            builder.setPositiveButton(okText, null);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        dialog.show();
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (ok != null) {
            ok.setOnClickListener(v -> {
                if (okListener == null || !okListener.onClick(this, v)) {
                    dialog.dismiss();
                }
            });
        }
        return this;
    }
}
