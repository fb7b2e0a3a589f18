/*
 * Decides what the profile-creation finish screen shows and when it leaves. All loading happens in
 * the init block at construction: a welcome or fallback message, the avatar or a default image,
 * the theme background, and a one-shot timer. When the timer fires, the presenter asks the linking
 * base to go to home, subscribing on subscribeOn and observing on observeOn. It then tracks
 * success and closes the view, or it stops loading and may report an offline error. Both
 * subscriptions go into the inherited subscriptions set.
 */
package com.evtetec.datg.android.disneynow.profile.creation.finish

import android.content.Context
import android.util.Log
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.common.presenter.LinkingPresenter
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreation
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getAvatarImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getSuccessDuration
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * The scheduler parameters default to io and the Android main thread and are passed to the base as
 * well as used by every subscription here.
 */
class ProfileCreationFinishPresenter(
    context: Context,
    override val view: ProfileCreation.Finish.View,
    private val userProfile: UserProfile,
    private val theme: Theme?,
    private val messagesManager: DisneyMessages.Manager,
    navigator: Navigator,
    contentManager: Content.Manager,
    analyticsTracker: AnalyticsTracker,
    publishManager: Publish.Manager,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : LinkingPresenter(context, navigator, contentManager, analyticsTracker, publishManager,
    null,
    subscribeOn = subscribeOn, observeOn = observeOn),
    ProfileCreation.Finish.Presenter {

    override var layout: Layout? = null

    companion object {
        private const val TAG = "ProfileFinishPres"
        private const val PAGE_TITLE = "Profile Finish Presenter"
    }

    init {
        // With a null username no message is loaded at all, even for a default profile.
        userProfile.username?.let {
            createLoadMessage(it)
        }

        // A null avatar falls back to the bundled drawable. A non-null avatar with no usable image
        // loads nothing and leaves the image view empty.
        userProfile.avatar?.let {
            loadAvatar(it)
        } ?: kotlin.run { view.loadDefaultProfileAvatar(R.drawable.mickey_smile) }

        theme?.let { loadBackground(it) }

        setupPageTimer()
    }

    override fun onDestroy() {
        // Loading is switched off here because finishCreation turns it on, and only its error
        // callback turns it off again.
        view.toggleLoadingState(false)
        trackPageExit()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        trackPageView()
    }

    override fun trackPageView() {
        analyticsTracker.trackSimplePageView(PAGE_TITLE)
    }

    override fun trackPageExit() {
        analyticsTracker.trackSimplePageExit(PAGE_TITLE)
    }

    private fun createLoadMessage(username: String) {
        // A default profile always gets the fixed fallback string, whatever its username.
        if (userProfile.default) {
            val fallbackMessage = context.getString(
                R.string.profile_creation_finish_fallback_message)
            view.loadProfileMessage(fallbackMessage)
        } else {
            // Every occurrence of the placeholder is replaced. For example, a template holding
            // "[Profile Name]" with username Max yields the same text with Max in its place.
            val message = messagesManager.successWelcomeTemplate.replace(
                "[Profile Name]",
                username)
            view.loadProfileMessage(message)
        }
    }

    private fun loadAvatar(avatar: ImageBundle) {
        avatar.getAvatarImage()?.let {
            view.loadProfileAvatar(it.assetUrl)
        }
    }

    private fun loadBackground(theme: Theme) {
        theme.getBackgroundImage()?.let {
            view.loadBackgroundImage(it.assetUrl)
        }
    }

    /**
     * After the configured success duration in milliseconds, the screen moves on to home by
     * itself; the timer subscription is added to subscriptions, so onDestroy cancels it.
     */
    private fun setupPageTimer() {
        subscriptions.add(Observable.timer(Guardians.getSuccessDuration(), TimeUnit.MILLISECONDS)
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(object : Action1<Long> {
                override fun call(aLong: Long?) {
                    finishCreation()
                }
            }))
    }

    /**
     * The timer emits once and this method is only called from it, so it runs a single time. On
     * failure the screen stays open with no further automatic attempt.
     */
    private fun finishCreation() {
        view.toggleLoadingState(true)

        val subscription = goToHome()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {
                    // Success is tracked only after goToHome emits, and closing the view ends this
                    // screen.
                    trackProfileCreation()
                    view.close()
                },
                { throwable ->
                    Log.e(TAG, "Error navigating to Home", throwable)
                    view.toggleLoadingState(false)
                    // Other errors are only logged; the user sees no message, but the loading
                    // state is cleared.
                    if (throwable is NotConnectedToInternetException) {
                        view.showNoInternetConnectionError()
                    }
                }
            )

        // Adding it keeps the pending navigation in the same subscriptions set as the timer.
        subscriptions.add(subscription)
    }

    private fun trackProfileCreation() {
        analyticsTracker.trackProfileSuccess()
    }
}
