/*
 * Sets HTML text on TextViews and strips HTML from strings. Both methods use compact-mode
 * Html.fromHtml from Android N on and the single-argument form below that.
 */
package com.renvevan.uiapp.utils

import android.os.Build
import android.text.Html
import android.widget.TextView
import com.renvevan.uiapp.ui.base.AppLayer

class UtilString {

    fun setTextHtml(tv: TextView, content: String, activeTextHtmlKey: String) {

        try {
            // Markup is rendered only for that one package name or when the key is "on". Otherwise
            // the raw string, tags included, is shown.
            if (AppLayer.getInstance().PACKET_NAME == "com.obnelor.learnportuguese" || activeTextHtmlKey == "on") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    tv.text = Html.fromHtml(content)
                }

            } else {
                tv.text = content
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns the visible text with the markup removed and entities decoded.
     */
    fun htmlToString(s: String): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT).toString()
        } else Html.fromHtml(s).toString()
    }
}
