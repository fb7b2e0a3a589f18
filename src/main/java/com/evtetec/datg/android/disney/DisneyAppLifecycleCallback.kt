/*
 * Reacts to the app moving between background and foreground. Going to background stops any
 * playback on the shared audio engine. Returning to the foreground triggers a data refresh through
 * the inherited refresh interactor, unless the resumed activity belongs to the splash, profile
 * creation or sign-in screens. A full refresh runs once the inherited default background time has
 * been reached; otherwise a partial refresh runs. Each result is subscribed to with no handlers.
 */
package com.evtetec.datg.android.disney

import android.app.Activity
import android.content.Context

import com.evtetec.datg.android.disney.profile.creation.finish.ProfileCreationFinishActivity
import com.evtetec.datg.android.disney.profile.creation.start.ProfileCreationStartActivity
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.AppLifecycleCallback
import com.evtetec.datg.android.starlord.signin.MoreProvidersActivity
import com.evtetec.datg.android.starlord.signin.ProviderSignInActivity
import com.evtetec.datg.android.starlord.startup.SplashScreenActivity
import com.evtetec.datg.groot.Groot

class DisneyAppLifecycleCallback(context: Context) : AppLifecycleCallback(context) {

    private companion object {
        const val TAG = "DisneyAppLifecycleCallback"
    }

    /**
     * Resuming any of these five screens neither refreshes nor clears the backgrounded flag,
     * because that work happens only when this returns true.
     */
    private fun activityShouldBeRefreshed(activity: Activity): Boolean {
        return activity !is SplashScreenActivity
            && activity !is ProfileCreationStartActivity
            && activity !is ProfileCreationFinishActivity
            && activity !is ProviderSignInActivity
            && activity !is MoreProvidersActivity
    }

    override fun doOnBackground() {
        Groot.debug(TAG, "Going to background")
        AudioEngine.instance?.stopPlayback()
    }

    override fun doOnForeground(activity: Activity) {
        Groot.debug(TAG, "Up to the foreground")
        if (activityShouldBeRefreshed(activity)) {
            setAppBackgrounded(false)
            if (hasAppReachedDefaultBackgroundTime()) {
                refreshInteractor?.executeRefresh()?.subscribe()
            } else {
                refreshInteractor?.executePartialRefresh()?.subscribe()
            }
        }
    }
}
