/*
 * Drives a birthdate entry screen for a user profile. init fills the view according to the flow
 * type: theme, hint, texts and footer. formatChosenDate parses typed text into currentUserInput,
 * and validateBirthdate checks its range and runs the resiliency manager's parentLostAction, then
 * either continues creation towards the group picker or saves the birthdate on an existing
 * profile. Work subscribes on subscribeOn and delivers on observeOn; subscriptions are kept in the
 * inherited disposables or in navigationDisposable, which onDestroy clears. Every analytics call
 * uses the same page title.
 */
package com.evtetec.datg.android.disney.profile.birthdate

import android.content.Context
import android.text.SpannableString

import androidx.core.content.ContextCompat

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.formatHyperLink
import com.evtetec.datg.android.starlord.common.extensions.getFullYearDate
import com.evtetec.datg.android.starlord.common.extensions.getMidnight
import com.evtetec.datg.android.starlord.common.extensions.toCalendar
import com.evtetec.datg.android.starlord.common.extensions.getBirthdateYearSpan
import com.evtetec.datg.android.starlord.common.extensions.profileResiliency
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import io.reactivex.Scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.util.Calendar
import java.util.Date

/**
 * Open class whose collaborators are protected open, so subclasses may override them. The
 * scheduler parameters default to an io scheduler for work and the Android main thread for
 * results, and callers may pass others.
 */
open class ProfileBirthdatePresenter(override val view: Birthdate.View,
                                protected open var userProfile: UserProfile,
                                protected open val profileFlowType: ProfileFlowType,
                                protected open val theme: Theme?,
                                protected open val profileManager: Profile.Manager,
                                protected open val profileResiliencyManager: ProfileResiliency.Manager,
                                protected open val messagesManager: DisneyMessages.Manager,
                                context: Context,
                                navigator: Disney.Navigator,
                                contentManager: Content.Manager,
                                analyticsTracker: AnalyticsTracker,
                                publishManager: Publish.Manager,
                                subscribeOn: Scheduler = Schedulers.io(),
                                observeOn: Scheduler = AndroidSchedulers.mainThread()) : LinkingPresenter(context,
                navigator,
                contentManager,
                analyticsTracker,
                publishManager,
                subscribeOn = subscribeOn, observeOn = observeOn),
                Birthdate.Presenter{
    /**
     * Guards the CREATE flow against starting the group picker navigation twice. It is set once
     * navigation starts, and cleared on resume, on navigation error and on the navigation's
     * completion callback.
     */
    private var birthdateSubmitted: Boolean = false
    /**
     * Holds only the group picker navigation, apart from the inherited disposables, so it can be
     * cleared on its own.
     */
    private val navigationDisposable = CompositeDisposable()

    /**
     * Seeded from userProfile.birthdate in init and replaced by formatChosenDate; a parse failure
     * leaves the previous value in place.
     */
    override var currentUserInput: Date? = null
    val birthdateCalendar: Calendar = Calendar.getInstance()
    override var layout: Layout? = null

    private fun closeView() {
        trackPageExit()
        view.close()
    }

    /**
     * Sets the birthdate on the profile held by profileManager rather than on the userProfile
     * field, and returns that same object for editProfile.
     */
    private fun configureCurrentProfile(date: Date?): UserProfile {
        val currentProfile = profileManager.currentProfile
        currentProfile.birthdate = date
        return currentProfile
    }

    private fun goToBirthdateSuccess() {
        trackPageExit()
        goToProfileBirthdateSuccess(profileManager.currentProfile,
                profileFlowType,
                theme)
    }

    /**
     * A profile without a profileId gets a dialog whose button falls back to useDefaultBirthdate,
     * so creation can continue with no birthdate. A profile with an id gets an error dialog with
     * no action.
     */
    @JvmName("handleBirthdateValidationError")
    fun handleBirthdateValidationError(){
        if(userProfile.profileId == null){
            view.showDialog(
                    title = messagesManager.nameInputErrorDialogTitle,
                    message = messagesManager.nameInputErrorDialogMessage,
                    positiveButtonText = messagesManager.nameInputErrorDialogButton,
                    positiveAction = { useDefaultBirthdate() }
            )
        }else{

            view.showDialog(
                    title = messagesManager.profileErrorDialogTitle,
                    message = messagesManager.profileErrorDialogMessage,
                    positiveButtonText = messagesManager.profileErrorDialogButton
            )
        }
    }

    /**
     * Null counts as illegal. Raw milliseconds are compared against today's midnight, so a parsed
     * MM/dd/yyyy date for today passes, but a Date at noon today fails.
     */
    private fun isIllegalBirthdate(date: Date?): Boolean {
        if(date != null) {
            val calendar = Calendar.getInstance()
            val currentTimestamp = calendar.run {
                time.getMidnight().time
            }

            if (date.time > currentTimestamp) {
                return true
            }

            // The calendar still holds the current time because the first run only read it; add
            // shifts it back 100 years before taking that day's midnight. This fixed span differs
            // from the configurable one in isChosenDateValid.
            val maxDifference = calendar.run {
                add(Calendar.YEAR, -100)
                time.getMidnight().time
            }

            return date.time < maxDifference

        }
        return true
    }

    /**
     * Always uses userProfile with the CREATE flow type. The loading state stays on after the
     * first and third callbacks and is turned off only on error.
     */
    private fun navigateToGroupPicker() {
        view.toggleLoadingState(true)
        val disposable = goToGroupPicker(userProfile, ProfileFlowType.CREATE)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        {
                            view.toggleSubmitButton(enable = true)
                            trackPageExit()
                            // Clearing disposes this very subscription from inside its own
                            // callback, so further navigation needs a new call.
                            navigationDisposable.clear()
                        },
                        {
                            Groot.error(TAG, "Error navigating to group picker", it)
                            view.toggleLoadingState(false)
                            view.toggleSubmitButton(enable = true)
                            birthdateSubmitted = false
                        },
                        {
                            view.toggleSubmitButton(enable = true)
                            birthdateSubmitted = false
                        }
                )
        navigationDisposable.add(disposable)
    }

    /**
     * The andThen argument is built while the chain is assembled, so configureCurrentProfile
     * changes the current profile's birthdate even if parentLostAction later fails; editProfile's
     * result is subscribed only after parentLostAction completes.
     */
    private fun requestEditProfile(date: Date?) {
        view.toggleLoadingState(true)
        view.toggleSubmitButton(enable = false)
        val disposable = profileResiliencyManager.parentLostAction()
                .andThen(profileManager.editProfile(configureCurrentProfile(date)))
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ response ->
                    view.toggleSubmitButton(enable = true)
                    // Closes the view before goToBirthdateSuccess tracks the exit and navigates
                    // with the current profile, which now carries the new birthdate.
                    view.close()
                    goToBirthdateSuccess()
                }, {
                    view.toggleSubmitButton(enable = true)
                    // A throwable that is not an Oops reaches profileResiliency as null;
                    // handleBirthdateValidationError is passed along as its callback.
                    trackError(it)
                    Groot.error(TAG, "Error editing profile", it)
                    (it as? Oops).profileResiliency(profileResiliencyManager, { handleBirthdateValidationError() })
                })

        disposables.add(disposable)
    }

    /**
     * CREATE gets the create label; EDIT, PROMPT and any other flow get the edit label.
     */
    private fun setButtonText() {
        when (profileFlowType) {
            ProfileFlowType.CREATE -> {
                view.loadButtonText(messagesManager.nameInputCreateButton)
            }
            else -> view.loadButtonText(messagesManager.nameInputEditButton)
        }
    }

    /**
     * Inserts the footer link into the footer text and formats it as a hyperlink.
     */

    private fun setupFooter() {
        // Replaces the placeholder with the link text, ignoring case, then styles that same text
        // as a hyperlink. For example, "Need help? [[Help Link]]" with link "Get Help" becomes
        // "Need help? Get Help", and "Get Help" is styled in the footer link color.
        val source = messagesManager.birthdateFooter
        val link = messagesManager.birthdateFooterLink
        val formatText = source.replace(FOOTER_PATTERN, link, true)
        val cs = SpannableString(formatText)

        val hyperlinkFooterText = cs.formatHyperLink(link,
                color = ContextCompat.getColor(
                        context,
                        R.color.birthdate_entry_footer_link_color
                )
        )

        view.setupFooter(hyperlinkFooterText)
    }

    /**
     * A username equal to "ME" in any case selects the possessive form: "WHEN IS [[Profile
     * Name]]'S BIRTHDAY?" becomes "WHEN IS YOUR BIRTHDAY?". Otherwise only the plain placeholder
     * is replaced, case-sensitively, so username "Kid" gives "WHEN IS Kid'S BIRTHDAY?".
     */
    private fun setupTitle(text: String) {
        val replaceableKey = if (userProfile.username.equals("ME", true)) {
            null
        } else {
            userProfile.username
        }
        // Sets up the title from messages manager
        replaceableKey?.let { name ->
            view.setUpTitle(
                    text.replace(
                            PROFILE_NAME_PATTERN,
                            name,
                            false
                    )
            )
        } ?: view.setUpTitle(text.replace(POSSESSIVE_PROFILE_NAME_PATTERN, "YOUR", false))
    }

    /**
     * In CREATE the date is stored on userProfile before navigating, and repeat calls are ignored
     * while birthdateSubmitted is set. Other flows save through requestEditProfile on every call.
     */
    private fun successfulBirthdate(date: Date?) {
        when (profileFlowType) {
            ProfileFlowType.CREATE -> {
                if (!birthdateSubmitted) {
                    userProfile.birthdate = date
                    navigateToGroupPicker()
                    birthdateSubmitted = true
                }
            }
            else -> requestEditProfile(date)
        }
    }

    /**
     * Only profiles without an id continue, with a null birthdate, so an existing profile is never
     * edited to null through this path.
     */
    private fun useDefaultBirthdate(){
        if(userProfile.profileId == null) {
            successfulBirthdate(null)
        }
    }

    /**
     * The return inside the catch leaves the function before the assignment, so an unparseable
     * string keeps the old currentUserInput and only shows the error.
     */
    override fun formatChosenDate(date: String) {
        currentUserInput = try {
            date.toCalendar(SHORT_DATE_FORMAT).time
        } catch (exception: ParseException) {
            view.errorMessage()
            return
        }
    }

    /**
     * Only records analytics; it does not close or navigate.
     */
    override fun handleBackClick() {
        trackClick("back")
        trackPageExit()
    }

    /**
     * In CREATE, skipping goes straight to the group picker without the birthdateSubmitted guard
     * and keeps whatever birthdate userProfile already has.
     */
    override fun handleSkipButton() {
        trackClick("skip")
        when (profileFlowType) {
            ProfileFlowType.CREATE -> navigateToGroupPicker()
            else -> closeView()
        }
    }

    /**
     * currentUserInput is seeded before loadButtonState, so a profile that already has a birthdate
     * starts with the next button enabled.
     */
    override fun init() {
        view.initializeViewProvider()
        view.setButtonsState(profileFlowType)
        currentUserInput = userProfile.birthdate
        // Without a theme, a fixed background drawable and hint color are used.
        theme?.let { theme ->
            view.loadBackground(theme)
        } ?: view.loadBackground(
                background = R.drawable.blue_disney_background,
                hintTextColor = R.color.birthdate_entry_hint_color
        )
        view.setProfileBirthdateHint(messagesManager.birthdateHint)

        val nextButtonLoadTriggered: Boolean = (currentUserInput != null)
        view.loadButtonState(
                nextButtonLoadTriggered
        )
        setButtonText()
        setupFooter()

        // EDIT and PROMPT hide skip and use the profile-entry texts; CREATE and any other flow use
        // the onboarding texts.
        when (profileFlowType) {
            ProfileFlowType.EDIT, ProfileFlowType.PROMPT -> {
                view.hideSkipButton()
                setupTitle(messagesManager.birthdateProfileEntryTitle)
                view.setUpSubTitle(messagesManager.birthdateProfileEntrySubtitle)
                view.setUpConfirmButton(messagesManager.birthdateProfileEntrySettingsConfirm)
            }
            else -> {
                setupTitle(messagesManager.birthdateOnboardingEntryTitle)
                view.setUpSubTitle(messagesManager.birthdateOnboardingEntrySubtitle)
                view.setUpConfirmButton(messagesManager.birthdateOnboardingEntryConfirm)
            }
        }
    }

    /**
     * The chosen date is normalized to midnight first. It is rejected when its getFullYearDate
     * value matches today's, when it is after now, or when it is before midnight of the day
     * exactly getBirthdateYearSpan years ago. For example, with a span of N, a date one day
     * earlier than N years ago fails.
     */
    override val isChosenDateValid: Boolean get() {
        val calendar = Calendar.getInstance()
        val chosenDate = currentUserInput?.getMidnight() ?: return false
        val currentDate = calendar.time

        if (chosenDate.getFullYearDate() == currentDate.getFullYearDate() ||
                //chosen date cannot be in the future
                chosenDate.after(currentDate)
        ) return false

        //chosen date cannot be older than the configured birthdate year span
        calendar.run {
            add(Calendar.YEAR, -Guardians.getBirthdateYearSpan())
            if (chosenDate.before(time.getMidnight())) return false
        }
        return true
    }

    /**
     * Hides the loading state and cancels any pending group picker navigation before the parent
     * presenter's teardown.
     */
    override fun onDestroy() {
        view.toggleLoadingState(false)
        navigationDisposable.clear()
        trackPageExit()
        super<LinkingPresenter>.onDestroy()
    }

    /**
     * Resetting birthdateSubmitted lets a user returning from the group picker submit again.
     */
    override fun onResume() {
        super<LinkingPresenter>.onResume()
        trackPageView()
        view.toggleSubmitButton(enable = true)
        birthdateSubmitted = false
    }

    /**
     * An illegal or missing date is ignored silently: no dialog or error is shown. The submit
     * button stays disabled while parentLostAction runs.
     */
    override fun validateBirthdate() {
        trackClick("next")
        if(!isIllegalBirthdate(currentUserInput)) {
            view.toggleSubmitButton(enable = false)
            val disposable = profileResiliencyManager.parentLostAction()
                    .subscribeOn(subscribeOn).observeOn(observeOn)
                    .subscribe({
                        // The profile is marked non-default before the flow-specific continuation
                        // runs.
                        userProfile.default = false
                        view.toggleSubmitButton(enable = true)
                        successfulBirthdate(currentUserInput)
                        Groot.debug(TAG, "Successful birthdate validation")
                    }, {
                        view.toggleSubmitButton(enable = true)
                        trackError(it)
                        // Oops errors go through the profile resiliency handling; any other
                        // throwable only shows the generic error message.
                        when (it) {
                            is Oops -> handleError(it)
                            else -> view.errorMessage()
                        }

                        Groot.error(TAG, "User birthdate failed validation", it)
                    })

            disposables.add(disposable)
        }
    }

    /**
     * Same resiliency handling as the edit path, with the validation dialog as its callback.
     */
    private fun handleError(oops: Oops) {
        oops.profileResiliency(profileResiliencyManager, {
            handleBirthdateValidationError() })
    }

    private fun trackError(throwable: Throwable) {
        analyticsTracker.trackError(throwable)
    }

    override fun birthdateEntryError(): String {
        return messagesManager.birthdateEntryError
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackSimpleScreenClick(PAGE_TITLE, ctaText)
    }
    override fun trackPageExit() {
        analyticsTracker.trackSimplePageExit(PAGE_TITLE)
    }

    override fun trackPageView() {
        analyticsTracker.trackSimplePageView(PAGE_TITLE)
    }

    /**
     * SHORT_DATE_FORMAT must match the text formatChosenDate receives. The profile name patterns
     * are matched case-sensitively; the footer pattern is not.
     */
    companion object {
        private const val PAGE_TITLE = "profile_birthdate"
        private const val TAG = "ProfileBirthdatePresenter"
        private const val SHORT_DATE_FORMAT = "MM/dd/yyyy"
        private const val PROFILE_NAME_PATTERN = "[[Profile Name]]"
        private const val POSSESSIVE_PROFILE_NAME_PATTERN = "[[Profile Name]]'S"
        private const val FOOTER_PATTERN = "[[Help Link]]"
    }
}
