package com.renvevan.uiapp.utils

import android.content.Context
import kotlin.math.roundToInt

class UtilDp {
    /**
     * dp in pixels for this screen's density.
     */
    fun getValueInDP(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }
}
