/*
 * A mobile presenter for the end of profile creation that adds a timed automatic finish to
 * ProfileCreationFinishPresenter. It passes every collaborator to the superclass, and work runs on
 * the io scheduler with results on the Android main thread by default. After the superclass
 * initializes, an RxJava timer calls finishCreation once.
 */
package com.evtetec.datg.android.disneynow.profile.creation.finish

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.creation.ProfileCreation
import com.evtetec.datg.android.disney.profile.creation.finish.ProfileCreationFinishPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import j2.ActivityTracker

import java.util.concurrent.TimeUnit

/**
 * Because activityTracker comes after the defaulted schedulers, callers who keep the scheduler
 * defaults must pass it as a named argument.
 */
class MobileProfileCreationFinishPresenter(context: Context,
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
                                           observeOn: Scheduler = AndroidSchedulers.mainThread(),
                                           activityTracker: ActivityTracker)
    : ProfileCreationFinishPresenter(context,
        view, profileManager, userProfile, theme, messagesManager, navigator,
        contentManager, analyticsTracker, publishManager, liveChannelManager,
        subscribeOn, observeOn) {

    override fun initialize() {
        super.initialize()
        // The timer starts only after super.initialize has run, so the base setup is finished
        // before the countdown begins.
        setupPageTimer()
    }

    /**
     * After profileCreationSuccessTimer milliseconds the flow finishes itself; with a value of
     * 3000 the screen completes three seconds after initialize. The subscription is added to
     * disposables, so onDestroy cancels it.
     */
    private fun setupPageTimer() {
        // Observable.timer emits a single item after the delay. observeOn moves that emission to
        // the observeOn scheduler, the main thread by default, so finishCreation runs there.
        disposables.add(Observable.timer(profileCreationSuccessTimer, TimeUnit.MILLISECONDS)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe { finishCreation() })
    }
}
