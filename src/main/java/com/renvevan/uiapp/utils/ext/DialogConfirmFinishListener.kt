package com.renvevan.uiapp.utils.ext

/**
 * Asked before a running quiz is left, so the host can show its ad first.
 */
interface DialogConfirmFinishListener {
    fun checkAds()
}
