/*
 * Decides whether the birthday surprise should appear and, when it should, opens a separate screen
 * through the navigator instead of drawing a dialog. shouldBeDisplayed compares today's month and
 * day with the current profile's birthdate. show only calls the navigator. The text, image, video
 * and layout fields are all empty, null or zero.
 */
package com.evtetec.datg.android.disney.profile.birthdate.surprise

import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.common.dialog.DisneyDialogProxy
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Image
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BirthdateSurpriseDialogProxy(private val profileManager: Profile.Manager, private val navigator: Navigator) : DisneyDialogProxy() {

    override val priority = DisneyDialog.Priority.CRITICAL

    override val title = ""
    override val message = ""
    override val positiveButton = ""
    override val negativeButton: String? = null
    override val instrumentationCode: String? = null

    override val image: Image? = null
    override val imageDrawableRes = 0
    override val imageRes = 0

    override val videoFileName: String = ""
    override val soundFileResId = 0
    override val videoLoopFileName: String = ""

    override val layoutRes = 0
    override val videoLayoutRes = 0
    override val lottieLayoutRes = 0
    override val lottieLoopLayoutRes = 0

    override fun onDialogDisplayed() = Single.just<DisneyDialog.Proxy>(this)

    /**
     * Evaluated when the Single is subscribed. It emits false if the profile has no birthdate, if
     * today's month or day differs from it, or if the current year equals
     * profileManager.birthdateYear. Otherwise it emits true.
     */
    override fun shouldBeDisplayed() = Single.fromCallable {
        val birthdate = profileManager.currentProfile.birthdate ?: return@fromCallable false
        // Month and day are taken by formatting the date and parsing the digits. For example, a
        // birthdate of 5 March gives month 3 and day 5.
        val month = SimpleDateFormat("MM", Locale.getDefault()).format(birthdate).toInt()
        val day = SimpleDateFormat("dd", Locale.getDefault()).format(birthdate).toInt()
        val calendar = Calendar.getInstance()
        val currentMonth = calendar.get(Calendar.MONTH) + 1 // count from 0
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        // Both month and day must match. A birthdate of 5 March passes only on 5 March.
        if (currentDay != day || currentMonth != month) return@fromCallable false
        // Even on a matching day, a current year equal to birthdateYear still yields false.
        if (calendar.get(Calendar.YEAR) == profileManager.birthdateYear) return@fromCallable false
        else return@fromCallable true
    }

    override fun show(host: DisneyDialog.Host) {
        navigator.goToBirthdateSurprise()
    }
}
