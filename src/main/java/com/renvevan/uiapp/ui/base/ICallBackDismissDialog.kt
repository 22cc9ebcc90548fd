package com.renvevan.uiapp.ui.base

/**
 * Called when a dialog has gone away.
 */
interface ICallBackDismissDialog {
    fun onDismiss()
}
