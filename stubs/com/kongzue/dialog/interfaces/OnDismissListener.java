/*
 * Stand-in for kongzue DialogV3 (not served here): called once a dialog has been dismissed.
 */
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {
    void onDismiss();
}
