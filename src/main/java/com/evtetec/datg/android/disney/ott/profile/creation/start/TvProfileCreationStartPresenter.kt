/*
 * Drives the TV start screen of profile creation, which offers two paths. Skipping creates a
 * default profile, stores it along with the current time as the birthdate prompt's last display,
 * and navigates home. Going forward opens avatar picker onboarding with an empty profile in the
 * CREATE flow. Both paths show a loading state, subscribe on subscribeOn and observe on observeOn,
 * and show the no-internet error on NotConnectedToInternetException. Profile creation
 * subscriptions go into disposables, while navigation ones go into navigationDisposables.
 */
package com.evtetec.datg.android.disney.ott.profile.creation.start

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.creation.ProfileCreation
import com.evtetec.datg.android.disney.profile.creation.start.ProfileCreationStartPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import io.reactivex.Scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

/**
 * The scheduler parameters have defaults but come before view, startLayout, profileManager and
 * messagesManager, so callers who rely on those defaults must pass the later arguments by name.
 * Those four are kept as properties here and also passed to the superclass.
 */
class TvProfileCreationStartPresenter(context: Context,
                                      navigator: Disney.Navigator,
                                      contentManager: Content.Manager,
                                      analyticsTracker: AnalyticsTracker,
                                      publishManager: Publish.Manager,
                                      subscribeOn: Scheduler = Schedulers.io(),
                                      observeOn: Scheduler = AndroidSchedulers.mainThread(),
                                      override val view: ProfileCreation.Start.View,
                                      private val startLayout: Layout,
                                      private val profileManager: Profile.Manager,
                                      private val messagesManager: DisneyMessages.Manager) :
        ProfileCreationStartPresenter(startLayout, view, profileManager, messagesManager, context, navigator, contentManager, analyticsTracker, publishManager, subscribeOn, observeOn) {

    companion object {

        private const val TAG = "TvProfileCreationStartPresenter"
    }

    override fun createDefaultProfile() {
        // Tracked before any work starts, so the skip is recorded even if profile creation then
        // fails.
        trackProfileCreationSkip()
        view.toggleLoadingState(true)
        val disposable = profileManager.createProfile(defaultProfile)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        { profile ->
                            val profileLastDisplayedTimestamp = System.currentTimeMillis()
                            profileManager.saveProfileLocally(profile)
                            profileManager.saveBirthdatePromptLastDisplayed(profileLastDisplayedTimestamp)
                            // Navigation happens before the page exit is tracked.
                            navigateToHome()
                            trackPageExit()
                        },
                        { error ->
                            Groot.error(TAG, "Error creating profile.", error)
                            // On failure the loading state is cleared; a missing connection keeps
                            // the user on this screen with an error, while any other error still
                            // navigates home without a saved profile.
                            view.toggleLoadingState(false)
                            when (error) {
                                is NotConnectedToInternetException ->
                                    view.showNoInternetConnectionError()
                                else -> navigateToHome()
                            }
                        }
                )

        // Held in disposables so it can be disposed along with the presenter's other
        // subscriptions.
        disposables.add(disposable)
    }

    override fun goToNextStep() {
        view.toggleLoadingState(true)
        // An empty JSON object yields a blank profile that seeds the avatar picker in CREATE mode.
        val disposable = goToAvatarPickerOnbarding(UserProfile(JSONObject()), ProfileFlowType.CREATE)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        {
                            view.toggleLoadingState(false)
                            trackPageExit()
                            // Disposes every subscription held in navigationDisposables, including
                            // this one, after the navigation has succeeded.
                            navigationDisposables.dispose()
                        },
                        { error ->
                            Groot.error(TAG, "Error navigation to avatar picker", error)
                            view.toggleLoadingState(false)
                            // Errors other than a missing connection are only logged, and the user
                            // stays on this screen with the loading state cleared.
                            when (error) {
                                is NotConnectedToInternetException -> view.showNoInternetConnectionError()
                                else -> Unit
                            }
                        })
        // Kept apart from disposables so that a successful navigation can dispose only the
        // navigation subscriptions.
        navigationDisposables.add(disposable)
    }
}
