/*
 * Supplies the TV variant of the profile creation finish presenter. Every dependency is forwarded
 * unchanged to ProfileCreationFinishPresenter, and the only behaviour added here is replacing
 * profileCreationSuccessTimer with a value read from configuration. Scheduler parameters default
 * to the io scheduler for subscribing and the Android main thread for observing.
 */
package com.evtetec.datg.android.disney.ott.profile.creation.finish

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.common.extension.getOnboardingSuccessDuration
import com.evtetec.datg.android.disney.profile.creation.ProfileCreation
import com.evtetec.datg.android.disney.profile.creation.finish.ProfileCreationFinishPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import io.reactivex.Scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Arguments reach the superclass in the same order they are declared; callers that omit the two
 * schedulers get the io and main-thread defaults.
 */
class TvProfileCreationFinishPresenter(context: Context,
            view: ProfileCreation.Finish.View,
            profileManager: Profile.Manager,
            userProfile: UserProfile,
            theme: Theme?,
            messagesManager: DisneyMessages.Manager,
            navigator: Disney.Navigator,
            contentManager: Content.Manager,
            analyticsTracker: AnalyticsTracker,
            publishManager: Publish.Manager,
            liveChannelManager: LiveChannelManager,
            subscribeOn: Scheduler = Schedulers.io(),
            observeOn: Scheduler = AndroidSchedulers.mainThread()):
        ProfileCreationFinishPresenter(context, view, profileManager, userProfile, theme, messagesManager, navigator, contentManager, analyticsTracker, publishManager, liveChannelManager, subscribeOn, observeOn) {

    companion object {
        private const val TAG = "TvProfileCreationFinishPresenter"
    }

    /**
     * Evaluated once, when this object is constructed, by reading the onboarding success duration
     * from Guardians through an extension function; it replaces the superclass's value for the
     * success timer.
     */
    override val profileCreationSuccessTimer = Guardians.getOnboardingSuccessDuration()
}
