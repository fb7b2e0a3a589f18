/*
 * Drives the birthdate confirmation screen: initializeView pushes the optional theme background,
 * the formatted birthdate and the title and subtitle to the view, then starts a timer. When the
 * timer fires after birthdateSuccessTimer milliseconds, the flow type decides the exit. EDIT
 * closes the screen, PROMPT navigates home first and closes after the first emission, and any
 * other type does nothing. Page views are tracked on every resume and the page exit on destroy,
 * both named by flow type. Subscriptions are kept in the inherited disposables.
 */
package com.evtetec.datg.android.disney.profile.birthdate.success

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.disney.extensions.birthdateSuccessDuration
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * subscribeOn and observeOn default to the io and main-thread schedulers; passing other schedulers
 * changes where the timer and the home navigation run and are observed.
 */
class ProfileBirthdateSuccessPresenter(
        context: Context,
        override val view: ProfileBirthdateSuccess.View,
        private val profileManager: Profile.Manager,
        private val userProfile: UserProfile,
        private val theme: Theme?,
        private val profileFlowType: ProfileFlowType,
        private val messagesManager: DisneyMessages.Manager,
        navigator: Disney.Navigator,
        contentManager: Content.Manager,
        analyticsTracker: AnalyticsTracker,
        publishManager: Publish.Manager,
        liveChannelManager: LiveChannelManager,
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread()
) : LinkingPresenter(context, navigator, contentManager, analyticsTracker, publishManager, null, liveChannelManager = liveChannelManager, subscribeOn = subscribeOn, observeOn = observeOn), ProfileBirthdateSuccess.Presenter {

    companion object {
        private const val PAGE_TITLE = "birthdate_success"
        private const val TAG = "ProfileBirthdateSuccessPresenter"
    }

    /**
     * Read once at construction from Guardians; setupPageTimer treats it as milliseconds, so a
     * value of 3000 keeps the screen up for three seconds.
     */
    override val birthdateSuccessTimer: Long = Guardians.birthdateSuccessDuration

    override var layout: Layout? = null

    override fun initializeView() {
        theme?.let {
            view.loadBackground(it)
        }
        userProfile.birthdate?.let { birthdate ->
            val formattedBirthdate = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(birthdate)
            view.loadBirthdate(formattedBirthdate)
        }
        setupMessaging()
        setupPageTimer()
    }

    override fun onDestroy() {
        // Records the exit only for EDIT and PROMPT flows; other flow types record nothing.
        trackPageExit()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen records another page view.
        trackPageView()
    }

    override fun trackPageExit() {
        when (profileFlowType) {
            // Page names append the flow to PAGE_TITLE, e.g. "birthdate_success - edit".
            ProfileFlowType.EDIT -> analyticsTracker.trackSimplePageExit("$PAGE_TITLE - edit")
            ProfileFlowType.PROMPT -> analyticsTracker.trackSimplePageExit("$PAGE_TITLE - prompt")
            else -> {}
        }
    }

    override fun trackPageView() {
        when (profileFlowType) {
            ProfileFlowType.EDIT -> {
                analyticsTracker.trackSimplePageView("$PAGE_TITLE - edit")
                // Each flow sends a generic page view plus its own birthdate success event.
                analyticsTracker.trackBirthdateEditSuccessView()
            }
            ProfileFlowType.PROMPT -> {
                analyticsTracker.trackSimplePageView("$PAGE_TITLE - prompt")
                analyticsTracker.trackBirthdatePromptSuccessView()
            }
            else -> {}
        }
    }

    private fun finishProfileEdit() {
        when (profileFlowType) {
            // In the edit flow the screen closes directly, with no navigation.
            ProfileFlowType.EDIT -> view.close()
            ProfileFlowType.PROMPT -> {
                // firstOrError takes only the first emission of goToHome and closes the screen
                // then; if the stream fails or completes empty, the error is logged and the screen
                // stays open.
                disposables.add(goToHome()
                        .subscribeOn(subscribeOn)
                        .observeOn(observeOn)
                        .firstOrError()
                        .subscribe({
                    view.close()
                }, {
                    Groot.error(TAG, "Error navigating to Home", it)
                }))
            }
            else -> {}
        }
    }

    private fun setupMessaging() {
        // Both strings are taken as they are from the messages manager, with no fallback text
        // here.
        view.loadMessages(messagesManager.birthdateSuccessTitle,
                            messagesManager.birthdateSuccessSubtitle)
    }

    private fun setupPageTimer() {
        // The timer's subscription is added to disposables, so it is disposed with them.
        disposables.add(Observable.timer(birthdateSuccessTimer, TimeUnit.MILLISECONDS)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    finishProfileEdit()
                }))
    }
}
