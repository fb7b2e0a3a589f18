/*
 * Drives the feedback form screen. init loads the feedback module through the content manager,
 * stores the layout and its first module for analytics, and shows that module on the view.
 * submitFeedback checks every field, showing one error for each bad field, and only then sends the
 * topic, email, message and optional profile id and closes the view. Work runs on the subscribeOn
 * scheduler and results arrive on observeOn. Only the load is kept in feedbackDisposable, so
 * destroy cancels the load but not a send.
 */
package com.evtetec.datg.android.starlord.help.feedback

import android.util.Patterns
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getAge
import com.evtetec.datg.android.starlord.common.extensions.toCalendar
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Work runs on the io pool and results arrive on the Android main thread unless other schedulers
 * are passed. Without a profile manager no profile id is sent.
 */
open class FeedbackPresenter(private val contentManager: Content.Manager,
                        override val view: Feedback.View,
                        override val analyticsTracker: AnalyticsTracker,
                        private val profileManager: Profile.Manager? = null,
                        private val subscribeOn: Scheduler = Schedulers.io(),
                        private val observeOn: Scheduler = AndroidSchedulers.mainThread()) :
        Feedback.Presenter {

    companion object {
        private const val TAG = "FeedbackPresenter"
        /**
         * A user younger than this many years fails the birthdate check; an age of exactly 13
         * passes.
         */
        private const val MINIMUM_AGE = 13
    }

    /**
     * Holds only the module load, so destroy can cancel it; it stays null until init runs.
     */
    private var feedbackDisposable: Disposable? = null

    /**
     * Stays null until the module load succeeds, so click and exit events sent before then carry
     * null layout data.
     */
    override var analyticsLayoutData: AnalyticsLayoutData? = null

    override var shouldTrackPageView: Boolean = true

    override val plutoFeedback: List<com.evtetec.datg.nebula.pluto.model.module.Feedback> =
            ArrayList<com.evtetec.datg.nebula.pluto.model.module.Feedback>()


    /**
     * The first module of the loaded layout is used, or null when modules is null or empty.
     * analyticsLayoutData is set before trackPageView so the page view carries it, and the view is
     * updated last. On error the error is only tracked and logged, and the screen is left as it
     * was.
     */
    private fun getFeedbackMessages() {
        feedbackDisposable =
                contentManager
                        .loadFeedbackModule()
                        .subscribeOn(subscribeOn)
                        .observeOn(observeOn)
                        .subscribe({
                            val layout = it
                            val item = it.modules?.firstOrNull()
                            analyticsLayoutData = AnalyticsLayoutData(layout, item)
                            trackPageView()
                            view.updateScreen(item)
                        },
                                {
                                    analyticsTracker.trackPageError(it)
                                    Groot.error(TAG, "Error when fetching feedback module.")
                                })
    }


    /**
     * Every check runs even after one fails, so the view marks all bad fields at once rather than
     * only the first. A blank birthdate and an under-age one get different error indices.
     */
    private fun isDataValid(email: String?, emailConfirmation: String?, description: String?, selectedBirthDate: String?): Boolean {
        var isValid = true

        if(!isValidEmail(email)) {
            view.displayError(FeedbackActivity.EMAIL_INDEX)
            isValid = false
        }
        if (selectedBirthDate.isNullOrBlank()) {
            view.displayError(FeedbackActivity.BIRTHDATE_INDEX)
            isValid = false
        } else if(!isValidBirthdate(selectedBirthDate)) {
            view.displayError(FeedbackActivity.BIRTHDATE_AGE_INDEX)
            isValid = false
        }
        // The confirmation must equal the email exactly, case included, so a confirmation that
        // differs only in letter case fails.
        if(emailConfirmation.isNullOrBlank() || emailConfirmation != email) {
            view.displayError(FeedbackActivity.EMAIL_CONFIRMATION_INDEX)
            isValid = false
        }
        if (description.isNullOrBlank()) {
            view.displayError(FeedbackActivity.MESSAGE_INDEX)
            isValid = false
        }

        return isValid
    }

    override fun submitFeedback(topicId: String, email: String, emailConfirmation: String, message: String, birthdate: String) {
        // When any field is invalid nothing is sent and the view stays open to show the errors.
        if(!isDataValid(email, emailConfirmation, message, birthdate)) {
            return
        }

        // The profile id is sent only when a profile manager exists and has a current profile,
        // otherwise null. The send is not kept in feedbackDisposable: the screen closes right
        // away, and the send runs to its end even when destroy follows.
        contentManager
                        .submitFeedback(topicId, email, message, profileManager?.currentProfile?.profileId)
                        .subscribeOn(subscribeOn)
                        .observeOn(observeOn)
                        .subscribe({
                            Groot.debug("successfully submitted user feedback")
                            analyticsTracker.trackFeedbackSubmit(message)
                        },
                                {
                                    Groot.error("Error while trying to submit user feedback")
                                    handlePageLoadingError(it)
                                })

        // Reached only when validation passed.
        view.close()
    }

    override fun destroy() {
        feedbackDisposable?.dispose()
    }

    /**
     * Null is rejected before matching, and the Android email pattern has to match the whole text,
     * not just part of it.
     */
    fun isValidEmail(email: CharSequence?): Boolean {
        return (email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches())
    }


    /**
     * The string goes to toCalendar with a pattern of full month name, two-digit day and
     * four-digit year, so the view has to supply the date in that form.
     */
    fun isValidBirthdate(seletedBirthdate: String): Boolean {

        val userBirthDate = seletedBirthdate.toCalendar("MMMM dd, yyyy")

        val age = userBirthDate.getAge()

        if (age < MINIMUM_AGE) {

            return false
        }
        return true
    }

    override fun handleFeedbackItemClick(analyticsLabel: String?) {
        // No event is sent for a null label; otherwise the current layout data goes with it, even
        // when it is still null.
        analyticsLabel?.let { label -> analyticsTracker.trackClick(label, analyticsLayoutData) }
    }

    override fun init() {
        getFeedbackMessages()
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun onTrackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    /**
     * Sends the same exit event as onTrackPageExit.
     */
    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

}
