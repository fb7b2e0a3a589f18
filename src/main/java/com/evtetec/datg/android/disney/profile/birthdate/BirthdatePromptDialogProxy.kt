/*
 * Decides whether an optional dialog should ask a profile with no birthdate to add one, and
 * handles its two buttons. The dialog is shown only when the feature toggle is on, the current
 * profile's birthdate is null, fewer than birthdatePromptCount prompts have been recorded, and at
 * least birthdatePromptInterval has passed since the last recorded one. shouldBeDisplayed stores
 * the check time in timeStamp. Either button dismisses the dialog, tracks the click and saves that
 * time with an incremented count. The positive button also opens birthdate entry in the PROMPT
 * flow.
 */
package com.evtetec.datg.android.disney.profile.birthdate

import io.reactivex.Single

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.common.dialog.DisneyDialogProxy
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Image

class BirthdatePromptDialogProxy(
        messagesManager: DisneyMessages.Manager,
        private val analyticsTracker: AnalyticsTracker,
        private val profileManager: Profile.Manager,
        private val navigator: Navigator,
        private val birthdateToggleIsOn: Boolean,
        private val birthdatePromptCount: Int,
        private val birthdatePromptInterval: Long
) : DisneyDialogProxy() {

    override val priority = DisneyDialog.Priority.OPTIONAL
    override val title = messagesManager.birthdatePromptTitle
    override val message = messagesManager.birthdatePromptMessage
    override val positiveButton = messagesManager.birthdatePromptPositiveButton
    override val negativeButton = messagesManager.birthdatePromptNegativeButton
    override val image: Image? = null

    override val instrumentationCode: String? = null
    override val lottieLayoutRes = 0
    override val lottieLoopLayoutRes = 0
    override val imageDrawableRes = 0
    override val imageRes = 0

    override val positiveAction = { navigateToBirthdateEntryScreen() }
    override val negativeAction = { handleSkipButton() }

    /**
     * Holds the time from the latest passing toggle and birthdate check, starting at 0, and is
     * what the button handlers persist.
     */
    private var timeStamp: Long = 0

    override val layoutRes = R.layout.dialog_birthdate
    override val videoFileName = "birthdate_prompt_video"
    override val videoLoopFileName = "birthdate_prompt_loop_video"
    override val videoLayoutRes = R.id.birthdateDialogIntroVideo
    override val soundFileResId: Int = R.string.sound_birthdate_prompt

    /**
     * The && chain short-circuits, so timeStamp and the stored counters are only read or written
     * when the toggle is on and birthdate is null. Example with count 3 and interval 86400000:
     * shown 2, last 1000, now 86401000 gives 2 < 3 and 86400000 >= 86400000, so it returns true.
     */
    override fun shouldBeDisplayed() = Single.fromCallable {
        birthdateToggleIsOn &&
                profileManager.currentProfile.birthdate == null && run {
            val currentTimeStamp = System.currentTimeMillis()
            // Captured at check time, so the saved "last displayed" value is this moment, not the
            // later button press.
            timeStamp = currentTimeStamp
            val dialogsShown = profileManager.birthdatePromptDisplayCount
            val lastDisplayedTimeStamp = profileManager.birthdatePromptLastDisplayed

            dialogsShown < birthdatePromptCount &&
                    (currentTimeStamp - lastDisplayedTimeStamp) >= birthdatePromptInterval
        }
    }

    /**
     * Records the view event first, then emits this same proxy.
     */
    override fun onDialogDisplayed(): Single<DisneyDialog.Proxy> {
        return Single.fromCallable {
            analyticsTracker.trackBirthdatePromptView()
            this
        }
    }

    private fun handleSkipButton() {
        onDialogDismissed()
        analyticsTracker.trackSimpleScreenClick("birthdate prompt", "maybe later")
        saveTimeStampAndDialogCount()
    }

    /**
     * Navigation runs only when navigator is a Disney.Navigator. With any other navigator, the
     * dialog is just dismissed and recorded.
     */
    private fun navigateToBirthdateEntryScreen() {
        onDialogDismissed()
        analyticsTracker.trackSimpleScreenClick("birthdate prompt", "ok")
        saveTimeStampAndDialogCount()

        (navigator as? Disney.Navigator)?.goToProfileBirthdate(
                profileManager.currentProfile,
                ProfileFlowType.PROMPT
        )
    }

    /**
     * Reads the stored count before saving, so each button press raises it by exactly one. For
     * example, 2 becomes 3, and with a limit of 3 the dialog stops showing.
     */
    private fun saveTimeStampAndDialogCount() = with(profileManager) {
        val newDialogCount = birthdatePromptDisplayCount + 1

        saveBirthdatePromptLastDisplayed(timeStamp)
        saveBirthdatePromptDisplayCount(newDialogCount)
    }
}
