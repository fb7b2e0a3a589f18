/*
 * Drives the TV birthdate entry screen: a text label stands in for a date picker until the
 * remote's center or enter key swaps them, and arrow keys write the picked date back into the
 * label and ask the presenter whether it is valid. Key-up events are filtered here before normal
 * dispatch, so back first collapses an open picker. Pressing Next hides the form behind a loading
 * animation and opens a confirmation dialog, and its answer either hands validation to the
 * presenter or brings the form back. The Dagger injection in inject must run before the presenter
 * or messagesManager are touched.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.extension.setAppTheme
import com.evtetec.datg.android.disney.ott.common.extension.setFocusTextColor
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.birthdate.BirthdayUtil
import com.evtetec.datg.android.disney.profile.birthdate.ProfileBirthdateActivity
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.getFullYearDate
import com.evtetec.datg.android.starlord.common.extensions.getLongDate
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_birthdate_entry.*
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class TvProfileBirthdateActivity : ProfileBirthdateActivity() {

    @Inject
    lateinit var messagesManager: DisneyMessages.Manager

    /**
     * Holds subscriptions made by the confirmation dialog, and they are all disposed in onDestroy.
     */
    private var disposables = CompositeDisposable()

    override fun getLayoutResourceId() = R.layout.activity_birthdate_entry

    /**
     * This activity serves as both the Context and the Birthdate.View of the module, and
     * messagesManager is only set by this injection.
     */
    override fun inject(userProfile: UserProfile, profileFlowType: ProfileFlowType, theme: Theme?) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(ProfileBirthdateModule(this, this, userProfile, profileFlowType, theme))
            .inject(this)
    }

    /**
     * Only EDIT and PROMPT hide Skip, and every other flow type shows it.
     */
    override fun setButtonsState(profileFlowType: ProfileFlowType) {
        when (profileFlowType) {
            ProfileFlowType.EDIT, ProfileFlowType.PROMPT -> {
                birthdateEntrySkipButton.setVisible(false)
            }
            else -> {
                birthdateEntrySkipButton.setVisible(true)
            }
        }
    }

    override fun loadTextSelectColor(groupTheme: Int) {
        birthdateEntryLabel.setFocusTextColor(groupTheme, R.color.colorAccent)
        // Copies the label's color state list just after it is set above, so the hint follows the
        // same focus colors.
        birthdateEntryLabel.setHintTextColor(birthdateEntryLabel.textColors)
        // The third color is used for Next while it is disabled.
        birthdateEntryNextButton.setFocusTextColor(
            groupTheme,
            R.color.colorAccent,
            profileViewProvider.birthdateButtonDisableTextColorRes
        )
        birthdateEntrySkipButton.setFocusTextColor(groupTheme, R.color.colorAccent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTvNavigation()
        configureDatePicker()
    }

    /**
     * Passing true restores the form and stops the loader, so returning to the screen, for example
     * after a cancelled dialog, never leaves the animation running.
     */
    override fun onResume() {
        super.onResume()
        //notify loading screen
        toggleProgressLoading(true)
    }

    override fun onDestroy() {
        // Subscriptions are disposed before the base class tears down, so dialog callbacks cannot
        // reach a destroyed activity.
        disposables.dispose()
        super.onDestroy()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        //Let the date picker handle key-up events first
        if (event != null && event.action == KeyEvent.ACTION_UP) {
            if (handleDatePickerInput(event)) {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun setTvNavigation() {
        // Pressing down on Next moves focus to Skip.
        birthdateEntryNextButton.nextFocusDownId = birthdateEntrySkipButton.id
        birthdateEntryNextButton.setOnClickListener { onNextClicked() }
    }

    @SuppressLint("RestrictedApi")
    private fun configureDatePicker() {
        val calendar = Calendar.getInstance()
        // With no earlier input, the picker opens on today's date.
        val currentPickerDate = presenter.currentUserInput ?: Date()

        calendar.time = currentPickerDate

        datePicker.maxDate = getMaximumDate()
        datePicker.minDate = getMinimumDate()
        // The format string sets the column order to month, day, year.
        datePicker.datePickerFormat = "Mdy"
        // Calendar months are zero-based, so a stored date in March passes 2. The last argument
        // animates the change.
        datePicker.updateDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            true
        )
    }

    override fun errorMessage() {
    }

    private fun handleDatePickerInput(event: KeyEvent): Boolean {
        //handle input for editText datepicker to go back and to navigate btw views
        if (datePicker.hasFocus() || birthdateEntryLabel.hasFocus()) {
            // The sound plays for every key-up while either view has focus, including keys not
            // handled below.
            AudioEngine.instance?.play(R.string.sound_select)
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    return when {
                        // Back while the picker is open only collapses it and consumes the key.
                        // With the picker closed, false lets back leave the screen.
                        datePicker.isActivated -> disableDatePickerOnBack()
                        else -> false //return control to focus ui to go back to earlier screen
                    }
                }
                KeyEvent.KEYCODE_DPAD_UP, //Either pressing up,down,right or left should validate
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return when {
                        // The date is validated when the label already shows a date or the picker
                        // has focus. False is returned either way, so the arrow still moves focus.
                        birthdateEntryLabel.text.isNotEmpty() || datePicker.hasFocus() -> {
                            validateChosenDate()
                            false //Allow so scrolling down works as expected and go down ui focus
                        }
                        else -> {
                            false
                        }
                    }
                }
                KeyEvent.KEYCODE_ENTER, //Entering datepicker
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    // Enter and center toggle the picker, so pressing them again while it is open
                    // collapses it back to the label.
                    activeDatePicker()
                    return true //consume key
                }
            }
        }
        return false
    }

    private fun disableDatePickerOnBack(): Boolean {
        showDateLabel(false)
        datePicker.isActivated = false
        return true
    }

    private fun activeDatePicker() {
        // Toggling from the initial state gives true: the label goes away, the picker appears and
        // takes focus.
        val isActive = datePicker.isActivated.not()
        showDateLabel(isActive)
        datePicker.isActivated = isActive
    }

    /**
     * True shows the picker and false shows the label, and exactly one of the two is visible.
     */
    private fun showDateLabel(isEntryFooterVisible: Boolean) {
        if (isEntryFooterVisible) {
            birthdateEntryLabel.visibility = View.GONE
            datePicker.visibility = View.VISIBLE
            datePicker.requestFocus()
        } else {
            birthdateEntryLabel.visibility = View.VISIBLE
            datePicker.visibility = View.GONE
        }
    }

    @SuppressLint("RestrictedApi")
    fun onNextClicked() {
        //capture user input date & notify loading screen
        toggleProgressLoading(false)
        // The picker's date is read as epoch milliseconds.
        val currentPickerDate = Date(datePicker.date)
        AudioEngine.instance?.play(R.string.sound_select)
        BirthdayUtil.showBirthdayConfirmationDialog(
            this, messagesManager, presenter.analyticsTracker, disposables, currentPickerDate,
            onPositiveClick = {
                //validate the selected birthdate
                presenter.validateBirthdate()
            },
            onNegativeClick = {
                //notify loading screen to hide
                toggleProgressLoading(true)
            }
        )
    }

    /**
     * True shows the form and stops the loader, resetting its progress to 0. False hides the form
     * and plays the loader's animation.
     */
    private fun toggleProgressLoading(isVisible: Boolean) {
        if(isVisible) {
            birthdateEntryFooter.setVisible(true)
            birthdateEntryTitle.setVisible(true)
            birthdateEntrySubtitle.setVisible(true)
            birthdateEntryNextButton.setVisible(true)
            // Skip is only toggled in the CREATE flow, so in EDIT and PROMPT it stays hidden as
            // setButtonsState left it.
            if (userProfileFlowType == ProfileFlowType.CREATE) {
                birthdateEntrySkipButton.setVisible(true)
            }
            birthdateEntryLabel.setVisible(true)
            pageProgressLoadingView.setVisible(false)
            pageProgressLoadingView.cancelAnimation()
            pageProgressLoadingView.progress = 0f
        } else {
            birthdateEntryFooter.setVisible(false)
            birthdateEntryTitle.setVisible(false)
            birthdateEntrySubtitle.setVisible(false)
            birthdateEntryNextButton.setVisible(false)
            if (userProfileFlowType == ProfileFlowType.CREATE) {
                birthdateEntrySkipButton.setVisible(false)
            }
            birthdateEntryLabel.setVisible(false)
            pageProgressLoadingView.setVisible(true)
            pageProgressLoadingView.playAnimation()
        }
    }

    @SuppressLint("RestrictedApi")
    private fun validateChosenDate() {
        // The presenter receives the date formatted by getFullYearDate, while the label shows the
        // getLongDate format of the same milliseconds.
        val datePickerDate = Date(datePicker.date).getFullYearDate()
        birthdateEntryLabel.text = (Date(datePicker.date)).getLongDate()
        presenter.formatChosenDate(datePickerDate)
        // Next is enabled only if the formatted date is neither null nor empty and the presenter
        // reports it valid, and that flag is read after formatChosenDate has received the new
        // date.
        loadButtonState(!datePickerDate.isNullOrEmpty() && presenter.isChosenDateValid)
    }

    override fun setGroupAppTheme(profile: User.Group) {
        setAppTheme(profile)
    }

    override fun setProfileBirthdateHint(hint: String) {
        birthdateEntryLabel.hint = hint
    }
}
