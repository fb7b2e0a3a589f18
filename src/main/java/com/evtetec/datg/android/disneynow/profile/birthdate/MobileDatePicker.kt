/*
 * Shows a DatePickerDialog that opens on today's date and is limited to the minimum and maximum
 * passed to newInstance. The chosen date goes to the listener set there, or to the hosting
 * activity when that listener is absent.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * The birthdate screen's date picker: a date picker dialog bounded by the screen's minimum and
 * maximum dates, which hands the chosen date to the listener.
 */
class MobileDatePicker : DialogFragment() {

    /**
     * Held only in a field, not in the arguments, so a fragment that the system recreates comes
     * back with this field null.
     */
    private var listener: DatePickerDialog.OnDateSetListener? = null

    companion object {
        private const val EXTRA_MINIMUM_DATE = "com.evtetec.datg.android.disneynow.profile.birthdate.minimumDate"
        private const val EXTRA_MAXIMUM_DATE = "com.evtetec.datg.android.disneynow.profile.birthdate.maximumDate"

        /**
         * Both bounds are milliseconds since the epoch, as DatePicker.minDate and maxDate expect.
         * They are stored in the arguments, so they outlive recreation while the listener does
         * not.
         */
        fun newInstance(minimumDate: Long, maximumDate: Long, listener: DatePickerDialog.OnDateSetListener): MobileDatePicker =
            MobileDatePicker().apply {
                this.listener = listener
                arguments = Bundle().apply {
                    putLong(EXTRA_MINIMUM_DATE, minimumDate)
                    putLong(EXTRA_MAXIMUM_DATE, maximumDate)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        // When the field is null, the hosting activity receives the date if it implements
        // OnDateSetListener; otherwise the dialog has no listener. Calendar.MONTH is zero-based,
        // which is what DatePickerDialog expects.
        val dialog = DatePickerDialog(requireContext(), listener ?: activity as? DatePickerDialog.OnDateSetListener,
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.minDate = requireArguments().getLong(EXTRA_MINIMUM_DATE)
        // requireArguments throws IllegalStateException if the fragment was created without
        // newInstance.
        dialog.datePicker.maxDate = requireArguments().getLong(EXTRA_MAXIMUM_DATE)
        return dialog
    }
}
