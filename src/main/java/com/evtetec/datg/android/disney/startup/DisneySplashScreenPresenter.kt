/*
 * Extends the shared splash-screen presenter with sound and notification handling. Most
 * dependencies go straight to the base class, while the notification pair and theme manifest
 * access are also used here. After the base init runs, a launch from a notification is tracked.
 * Audio assets already stored on the device are registered with the audio engine, and only the
 * rest are passed to the view to load. Once startup succeeds the view sets up sounds, and the mute
 * state follows the user's sound-effects setting.
 */
package com.evtetec.datg.android.disney.startup

import android.net.Uri
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifest
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.startup.DeepLink
import com.evtetec.datg.android.starlord.startup.InitialNavigation
import com.evtetec.datg.android.starlord.startup.SplashScreen
import com.evtetec.datg.android.starlord.startup.SplashScreenPresenter
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication

open class DisneySplashScreenPresenter(
        view: SplashScreen.View,
        startupInteractor: SplashScreen.Interactor,
        override val navigator: Disney.Navigator,
        private var deepLinkUri: Uri?,
        private val profileManager: Profile.Manager,
        deepLinkManager: DeepLink.Manager,
        authenticationRepository: Authentication.Repository,
        userConfigRepository: UserConfigRepository,
        analyticsTracker: AnalyticsTracker,
        override val initialNavigationManager: InitialNavigation.Manager,
        private val notificationChannel: String? = null,
        private val notificationId: Long? = null,
        private val themeManifestManager: ThemeManifestManager
) : SplashScreenPresenter(
        view,
        startupInteractor,
        navigator,
        deepLinkUri,
        deepLinkManager,
        initialNavigationManager,
        authenticationRepository,
        userConfigRepository,
        analyticsTracker,
        themeManifestManager) {

    companion object {
        private const val TAG = "DisneySplashScreen"
    }

    /**
     * Counts a notification click only when both the channel and the id were supplied; a launch
     * with either one missing is not reported.
     */
    private fun trackAppLaunchedThroughNotification() {
        if (notificationChannel != null && notificationId != null) {
            Groot.debug(TAG, "App was open from notification: $notificationChannel-$notificationId")
            analyticsTracker.trackNotificationClick()
        }
    }

    /**
     * Each theme audio asset with a non-blank file location is matched to the first requested
     * entry whose name contains the asset's category, ignoring case, and its type, with case.
     */
    override fun checkForLocalAudios(audios: List<Pair<String, Int>>) {
        themeManifestManager.getAsset(ThemeManifest.AssetType.AUDIO)
                ?.filter { !it.fileLocation.isNullOrBlank() }
                ?.forEach { localAudio ->
                    val matchingAudio = audios.firstOrNull { it.first.contains(localAudio.category ?: "", true) && it.first.contains(localAudio.type) }
                    if (matchingAudio != null) {
                        // The sound is registered under the requested name with the asset's id and
                        // stored path. The entry is then removed from the list, so the view later
                        // receives only sounds with no local file and a later asset cannot match
                        // the same entry.
                        AudioEngine.instance?.addSound(matchingAudio.first, localAudio.assetId, localAudio.fileLocation!!)
                        (audios as MutableList).remove(matchingAudio)
                    }
                }

        // This runs even when nothing matched, and then the view gets the full list.
        view.loadSounds(audios)
    }

    override fun destroy() {
        // Only this class's reference is cleared; the value already handed to the base constructor
        // is not changed by this assignment.
        deepLinkUri = null
        super.destroy()
    }

    override fun handleSuccess() {
        super.handleSuccess()
        // Sound setup runs after the base success handling has finished.
        view.setupSounds()
    }

    override fun init() {
        super.init()
        // Tracking comes after the base init, so any base startup work runs first.
        trackAppLaunchedThroughNotification()
    }

    override fun updateSoundSettings() {
        // Mute is the inverse of the setting: sound effects turned off means the engine is muted,
        // and nothing happens when no engine instance exists.
        AudioEngine.instance?.toggleMute(!userConfigRepository.soundEffectsSettings)
    }
}
