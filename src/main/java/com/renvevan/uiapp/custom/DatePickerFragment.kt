/*
 * Shows a date-picker dialog that opens on the current date and passes the chosen date to the host
 * Activity. `onAttach` requires the host context to implement `DatePickerListener`. `onDateSet`
 * then forwards the year, the zero-based month and the day unchanged.
 */
package com.renvevan.uiapp.custom

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.renvevan.uiapp.R
import java.util.Calendar

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    var mListener: DatePickerListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the listener fails here with a `ClassCastException`,
        // before the dialog is built.
        mListener = try {
            context as DatePickerListener
        } catch (e: Exception) {
            throw ClassCastException(activity.toString() + " Must Implements DatePickerListener")
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // The month comes from `Calendar.MONTH`, which is zero-based, as `DatePickerDialog`
        // expects. The `!!` throws if the fragment is not attached to an Activity.
        return DatePickerDialog(activity!!, R.style.DialogDatePicker, this, year, month, day)
    }

    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // The listener is set in `onAttach`, so it is non-null while the fragment is attached.
        mListener!!.onDateSet(datePicker, year, month, dayOfMonth)
    }

    interface DatePickerListener {
        fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int)
    }
}
