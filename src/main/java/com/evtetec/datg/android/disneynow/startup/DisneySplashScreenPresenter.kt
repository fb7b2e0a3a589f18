/*
 * Adds sound handling to the shared splash-screen presenter, which it extends and passes all its
 * dependencies to unchanged. On startup success it keeps the base behaviour and then asks the view
 * to set up sounds. It also updates the audio engine's mute state from the user's sound-effects
 * setting.
 */
package com.evtetec.datg.android.disneynow.startup

import android.net.Uri

import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.startup.DeepLink
import com.evtetec.datg.android.starlord.startup.InitialNavigation
import com.evtetec.datg.android.starlord.startup.SplashScreen
import com.evtetec.datg.android.starlord.startup.SplashScreenPresenter
import com.evtetec.datg.milano.auth.Authentication

/**
 * The choice between profile creation, the picker, a deep link and home is made by the
 * InitialNavigation.Manager (the shared DisneyInitialNavigationManager) once startup succeeds.
 */
class DisneySplashScreenPresenter(
    view: SplashScreen.View,
    startupInteractor: SplashScreen.Interactor,
    navigator: Navigator,
    private val deepLinkUri: Uri?,
    deepLinkManager: DeepLink.Manager,
    initialNavigationManager: InitialNavigation.Manager,
    authenticationRepository: Authentication.Repository,
    userConfigRepository: UserConfigRepository,
    analyticsTracker: AnalyticsTracker,
    themeManifestManager: ThemeManifestManager
) : SplashScreenPresenter(view, startupInteractor, navigator, deepLinkUri, deepLinkManager, initialNavigationManager, authenticationRepository, userConfigRepository, analyticsTracker, themeManifestManager), SplashScreen.Presenter {

    companion object {
        private const val TAG = "DisneySplashScreen"
    }

    override fun handleSuccess() {
        // The base success handling runs first, so sound setup is added after it rather than
        // replacing it.
        super.handleSuccess()
        view.setupSounds()
    }

    override fun updateSoundSettings() {
        // The setting is negated, so disabled sound effects pass true and enabled ones pass false;
        // the call is skipped when AudioEngine.instance is null.
        AudioEngine.instance?.toggleMute(userConfigRepository.soundEffectsSettings.not())
    }
}
