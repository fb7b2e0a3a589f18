/*
 * Adds mobile-only hooks to the shared birthdate contract: the view switches toolbars by flow type
 * and shows or fills a date picker.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate

import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.birthdate.Birthdate
import java.util.Calendar

interface MobileBirthdate: Birthdate {
    interface View: Birthdate.View {
        fun setToolbarVisibility(profileFlowType: ProfileFlowType)
        fun showDatePickerDialog(birthdateCalendar: Calendar)
        fun updateBirthdateEntryField(birthdateCalendar: Calendar)
    }

    interface Presenter: Birthdate.Presenter {
        fun handleBirthdateEntryClick()
        /**
         * The activity passes DatePicker values straight through, so month is zero-based as in
         * Calendar.
         */
        fun handleDateSet(year: Int, month: Int, day: Int)
        override fun init()
    }


}
