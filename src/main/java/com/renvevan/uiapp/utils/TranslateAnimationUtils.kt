/*
 * Slides views using view animations that hold their end position. One method moves a view right
 * by a pixel offset in 200 ms. The other makes a view visible and slides it up from fromY pixels
 * below into place in 500 ms.
 */
package com.renvevan.uiapp.utils

import android.view.View
import android.view.animation.TranslateAnimation

class TranslateAnimationUtils {

    fun toRight(view: View, toX: Int) {
        val animation = TranslateAnimation(0f, toX.toFloat(), 0f, 0f)
        animation.duration = 200
        // fillAfter keeps the view drawn at the offset, while its layout position and touch area
        // stay where they were.
        animation.fillAfter = true
        view.startAnimation(animation)
    }

    fun downToCenter(view: View, fromY: Int) {
        view.visibility = View.VISIBLE
        val animation = TranslateAnimation(0f, 0f, fromY.toFloat(), 0f)
        animation.duration = 500
        animation.fillAfter = true
        view.startAnimation(animation)
    }
}
