/*
 * Date helpers that use the device's default time zone and a day/month/year text form. The
 * attendance check compares the "day_old" day kept in shared preferences with today. It moves that
 * stored day forward and clears "count_day" after a gap of more than one day. The other members
 * format or parse the current time.
 */
package com.renvevan.uiapp.utils

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class UtilDate {

    fun isShowAttendance(): Boolean {
        val now = Calendar.getInstance()
        val oldDate = SharePreferencesManager.getInstance().getValue("day_old", "")
        // On the first run today is stored and false is returned, so only a later call on that
        // same day returns true.
        if (TextUtils.isEmpty(oldDate)) {
            SharePreferencesManager.getInstance().setValue("day_old", UtilDate().dateNow)
            return false
        }

        val oldDateLast: Date
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        try {
            oldDateLast = sdf.parse(oldDate)

            val curDate = sdf.format(now.time)
            val date = sdf.parse(curDate)
            // Both dates are midnight of their day, and rounding keeps whole days across a
            // daylight-saving change: 01/05/2024 to 03/05/2024 gives 2.
            val days = Math.round((date.time - oldDateLast.time) / (24.0 * 60 * 60 * 1000)).toInt()
            // Any other day moves the stored day to today and returns false. A negative gap from a
            // clock set back does not clear the counter.
            if (days != 0) {
                SharePreferencesManager.getInstance().setValue("day_old", UtilDate().dateNow)
                if (days > 1) {
                    // more than one day has passed: reset the consecutive day counter
                    SharePreferencesManager.getInstance().setValue("count_day", 0)
                }
                return false
            }
        } catch (e: Exception) {
            // An unparsable stored value returns true and leaves it in place.
            e.printStackTrace()
            return true
        }

        return true
    }


    val dateNow: String
        get() {
            val c = Calendar.getInstance()
            val df = SimpleDateFormat("dd/MM/yyyy")
            return df.format(c.time)
        }

    fun convertTime(time: String?): Long {
        val format = SimpleDateFormat("dd/MM/yyyy")
        format.timeZone = TimeZone.getDefault()
        var date = Date()
        try {
            // A bad or null string is caught, so date keeps the current moment and the result is
            // now rather than an exception.
            date = format.parse(time)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return date.time
    }

    fun timeLong(): Long {
        return Calendar.getInstance().timeInMillis
    }

    val timeCurrent: String
        get() {
            val sdf = SimpleDateFormat("HH:mm:ss dd/MM/yyyy")
            sdf.timeZone = TimeZone.getDefault()
            return sdf.format(Date())
        }

    val timeNow: Long
        /**
         * Whole seconds since the epoch, with the milliseconds truncated.
         */
        get () = Date(System.currentTimeMillis()).time / 1000
}
