package com.evtetec.datg.android.disney.profile.birthdate

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evtetec.datg.android.disney.common.dialog.PromptDialogFragment
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.groot.Groot
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object BirthdayUtil {

    /**
     * These labels go to analytics as the clicked option, not to the screen.
     */
    private val POSITIVE_CLICK = "yes thats right"
    private val NEGATIVE_CLICK = "no lets change it"

    private val TOKEN_YEARS = "[[Years]]"
    private val TOKEN_MONTHS = "[[Months]]"

    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe; this shared instance only suits
     * use from one thread. Month names follow the default locale at first use.
     */
    private var birthDateFormatter = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())

    fun createBirthdayMessage(birthDate: Date, date: Date, messagesManager: DisneyMessages.Manager): String {
        val birthdayCalendar = Calendar.getInstance().apply { time = birthDate }
        val todayCalendar = Calendar.getInstance().apply { time = date }

        // birthday is in the future, return empty string
        if(birthdayCalendar.timeInMillis > todayCalendar.timeInMillis) return ""

        // Day of month and month of the original birthday
        val day = birthdayCalendar.get(Calendar.DAY_OF_MONTH)
        // Tracks the month of the last counted month, so a skipped month (day 31 in a 30-day
        // month) shows up as a gap of two.
        var month = birthdayCalendar.get(Calendar.MONTH)
        var monthCount = 0

        var diffDays = 0
        var diffFebs = 0

        // Step forward one day at a time until the birthday calendar reaches today
        while(birthdayCalendar.get(Calendar.MONTH) != todayCalendar.get(Calendar.MONTH)
                || birthdayCalendar.get(Calendar.DAY_OF_MONTH) != todayCalendar.get(Calendar.DAY_OF_MONTH)
                || birthdayCalendar.get(Calendar.YEAR) != todayCalendar.get(Calendar.YEAR)) {

            // If it's February 29th, it's a special case, let's note it
            if(birthdayCalendar.get(Calendar.MONTH) == 1
                    && birthdayCalendar.get(Calendar.DAY_OF_MONTH) == 29) {
                // Every Feb 29 passed is counted so the year count can drop those days; otherwise
                // a span holding a leap day would reach 365 one day early.
                diffFebs++
            }

            // Add days
            birthdayCalendar.add(Calendar.DAY_OF_MONTH, 1)
            // The walk is linear in the age in days, so a birth date many decades back costs tens
            // of thousands of calendar steps.
            diffDays++

            // A full month has passed when the original day of month comes around again
            if(birthdayCalendar.get(Calendar.DAY_OF_MONTH) == day) {
                // When the original day reappears, one more whole month has passed; e.g. born the
                // 15th, each later 15th adds one.
                monthCount++
                month = birthdayCalendar.get(Calendar.MONTH)
            }

            // Months elapsed since the last counted month
            var monthDiff = birthdayCalendar.get(Calendar.MONTH) - month

            // Handle negative month difference
            if(monthDiff < 0) {
                // MONTH is 0-based, so crossing a year end gives a negative difference; e.g. from
                // December (11) to February (1) is -10, +12 gives 2.
                monthDiff += 12
            }

            // The original day doesn't exist in the skipped month: count it and
            // take the previous month as the last counted one
            if(monthDiff == 2) {
                // Only the month field is wanted here; the stepped date is saved and put back so
                // the daily walk keeps its position.
                val date = birthdayCalendar.time
                birthdayCalendar.add(Calendar.MONTH, -1)
                month = birthdayCalendar.get(Calendar.MONTH)
                birthdayCalendar.time = date
                monthCount++
            }
        }

        // Compute diff in years
        // Leap days are left out so every year counts as 365 days
        val diffYears = (diffDays - diffFebs) / 365

        // Reset to the original birthday
        birthdayCalendar.time = birthDate

        // Months beyond the full years
        val months = monthCount % 12

        // Branch order matters: the first match wins, so the zero-year and one-year cases must
        // stay ahead of the general under-13 ranges.
        return when {
            // less than a month old
            diffYears == 0 && monthCount < 1 -> {
                messagesManager.birthdateConfirmationMessageLessThanOneMonthOld
            }
            // exactly one month old
            diffYears == 0 && monthCount == 1 -> {
                messagesManager.birthdateConfirmationMessageOneMonthOld
            }
            // less than one year old
            diffYears == 0 -> {
                messagesManager.birthdateConfirmationMessageLessThanOneYearOld
                        .replace(TOKEN_MONTHS, monthCount.toString(), true)
            }
            // one year and less than 3 months old
            diffYears == 1 && months < 3 -> {
                messagesManager.birthdateConfirmationMessageOneYearOld
            }
            // less than 13 years, 0-3 months extra
            diffYears < 13 && months in 0..2 -> {
                messagesManager.birthdateConfirmationMessageLessThanThirteenYearsOld
                        .replace(TOKEN_YEARS, diffYears.toString(), true)
            }
            // less than 13 years, 3-6 months extra
            diffYears < 13 && months in 3..5 -> {
                messagesManager.birthdateConfirmationMessageLessThanThirteenYearsAndQuarterOld
                        .replace(TOKEN_YEARS, diffYears.toString(), true)
            }
            // less than 13 years, 6-9 months extra
            diffYears < 13 && months in 6..8 -> {
                messagesManager.birthdateConfirmationMessageLessThanThirteenYearsAndHalfOld
                        .replace(TOKEN_YEARS, diffYears.toString(), true)
            }
            // less than 13 years, 9-12 months extra
            diffYears < 13 && months in 9..11 -> {
                messagesManager.birthdateConfirmationMessageLessThanThirteenYearsAndThreeQuartersOld
                        .replace(TOKEN_YEARS, diffYears.toString(), true)
            }
            // 13 years or older
            else -> {
                messagesManager.birthdateConfirmationMessageThirteenPlusYearsOld
                        .replace(TOKEN_YEARS, diffYears.toString(), true)
            }
        }
    }

    /**
     * Measures the age against the device's current time.
     */
    fun createBirthdayMessage(birthday: Date, messagesManager: DisneyMessages.Manager): String {
        return createBirthdayMessage(birthday, Date(), messagesManager)
    }

    /**
     * Both callbacks are optional; with none, a click only tracks, dismisses and plays the sound.
     * Subscriptions are added to the caller's disposables, so clearing them stops handling the
     * buttons.
     */
    fun showBirthdayConfirmationDialog(activity: AppCompatActivity,
                              messagesManager: DisneyMessages.Manager,
                              analyticsTracker: AnalyticsTracker,
                              disposables: CompositeDisposable,
                              birthDate: Date,
                              onPositiveClick: (() -> Unit)? = null,
                              onNegativeClick: (() -> Unit)? = null) {
        // For a birth date after now this message is the empty string, and the dialog still shows
        // with it.
        val message = createBirthdayMessage(birthDate, messagesManager)
        val formattedBirthday = this.birthDateFormatter.format(birthDate)
        val positiveButton = messagesManager.birthdateConfirmationPositive
        val negativeButton = messagesManager.birthdateConfirmationNegative
        val dialog = PromptDialogFragment.newInstance(
                message,
                formattedBirthday,
                positiveButton,
                negativeButton,
                null,
                null,
                R.layout.dialog_birthday_confirmation)

        // Set up button click handler
        val buttonClickHandle: () -> Unit = {
            dialog.dismiss()
            AudioEngine.instance?.play(R.string.sound_select)
        }

        // Set up button click error handler
        val buttonClickError: (Throwable) -> Unit = {
            Groot.error(javaClass.simpleName, "Error on Birthday Confirmation Dialog button click.", it)
        }

        // Set up view
        val viewSetup: () -> Unit = {
            dialog.view?.findViewById<TextView>(R.id.birthdayLabel)
                    ?.text = messagesManager.birthdateConfirmationBirthdayLabel
        }

        // Set up positive button click handler
        disposables.add(dialog.positiveButtonSubject()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    // The caller's callback runs before the click is tracked and the dialog is
                    // dismissed, so it sees the dialog still open.
                    onPositiveClick?.invoke()
                    analyticsTracker.trackModalClick("birthdate_confirmation", POSITIVE_CLICK)
                    // Dismiss dialog and play sound
                    buttonClickHandle()
                }, { buttonClickError(it) })
        )

        // Set up negative button click handler
        disposables.add(dialog.negativeButtonSubject()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    onNegativeClick?.invoke()
                    analyticsTracker.trackModalClick("birthdate_confirmation", NEGATIVE_CLICK)
                    // Dismiss dialog and play sound
                    buttonClickHandle()
                }, { buttonClickError(it) })
        )

        // Set up dialog view
        disposables.add(dialog.createViewSubject()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { viewSetup() }
        )

        // Show dialog
        dialog.show(activity.supportFragmentManager, dialog.tag)
        // Tracked right after show is requested, not once the view has been created.
        analyticsTracker.trackBirthdateConfirmationModalView()

    }

}
