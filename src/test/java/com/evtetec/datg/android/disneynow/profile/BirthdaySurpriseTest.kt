/*
 * Walks the app from home's prompts to the birthday surprise against a backend server on the
 * default port, stopped in finally. The test dismisses the coach mark dialog and taps Add
 * birthday. It then enters a birthdate eight years back on today's month and day, confirms the
 * date and accepts the check dialog. Finally it follows two screen changes to the surprise and
 * checks its greeting.
 */
package com.evtetec.datg.android.disneynow.profile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import backend.BackendServer
import com.evtetec.datg.android.disneynow.DisneyStarLordApplication
import com.evtetec.datg.android.disneynow.PhoneScreens
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.profile.birthdate.surprise.MobileProfileBirthdateSurpriseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

/** Home asks for the profile's birthdate; on its birthday, home opens the birthday surprise. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DisneyStarLordApplication::class)
class BirthdaySurpriseTest {

    @Test
    fun aBirthdateOfTodayGivenAtHomesPromptBringsTheBirthdaySurprise() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            // Home's prompt asks the new profile for its birthdate (after the profile coach mark): today's day, eight years back
            val home = PhoneScreens.startToHome()
            // Dialogs are found through PhoneScreens.dialog; a null dialog makes click return
            // false, which fails the test.
            assertTrue(PhoneScreens.describe(home), PhoneScreens.click(PhoneScreens.dialog()?.window?.decorView, "OK"))
            PhoneScreens.follow(home)
            assertTrue(PhoneScreens.describe(home), PhoneScreens.click(PhoneScreens.dialog()?.window?.decorView, "Add birthday"))
            val entry = PhoneScreens.follow(home)
            entry.findViewById<View>(R.id.birthdateEntryDate).performClick()
            // Runs the click's posted work so the date picker exists before it is fetched.
            shadowOf(Looper.getMainLooper()).idle()
            // Read in the default time zone; Calendar's zero-based month goes straight into the
            // picker, which counts months the same way.
            val today = Calendar.getInstance()
            (PhoneScreens.dialog() as DatePickerDialog).apply {
                updateDate(today.get(Calendar.YEAR) - 8, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            entry.findViewById<View>(R.id.birthdateEntryConfirmButton).performClick()
            // Runs the confirmation's posted work so the "Yes" dialog is showing.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(PhoneScreens.click(PhoneScreens.dialog()?.window?.decorView, "Yes"))

            // The success screen goes home after a while, and home opens the surprise
            val surprise = PhoneScreens.follow(PhoneScreens.follow(entry))

            assertEquals(PhoneScreens.describe(surprise), MobileProfileBirthdateSurpriseActivity::class.java, surprise.javaClass)
            // The greeting names the profile, which is still the guest.
            assertTrue(PhoneScreens.describe(surprise), PhoneScreens.texts(surprise.window.decorView).contains("HAPPY BIRTHDAY, GUEST!"))
        } finally {
            server.stop()
        }
    }
}
