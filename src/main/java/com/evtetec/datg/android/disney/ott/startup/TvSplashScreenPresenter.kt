/*
 * Adapts the shared splash presenter to TV by overriding how forced and optional app updates are
 * handled. Each handler records an analytics event and asks the navigator to open the update
 * screen with the deep link URI that launched the splash. It then closes the splash view. Only the
 * forced case also saves that a forced update was displayed.
 */
package com.evtetec.datg.android.disney.ott.startup

import android.content.Context
import android.net.Uri

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.ott.common.DisneyNavigator
import com.evtetec.datg.android.disney.startup.DisneySplashScreenPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.startup.DeepLink
import com.evtetec.datg.android.starlord.startup.InitialNavigation
import com.evtetec.datg.android.starlord.startup.SplashScreen
import com.evtetec.datg.milano.auth.Authentication

/**
 * deepLinkUri is kept as a property as well as passed up so both update handlers can forward it.
 * The last two parameters default to null.
 */
class TvSplashScreenPresenter(
    view: SplashScreen.View,
    startupInteractor: SplashScreen.Interactor,
    navigator: Disney.Navigator,
    private val deepLinkUri: Uri?,
    private val context: Context,
    profileManager: Profile.Manager,
    deepLinkManager: DeepLink.Manager,
    authenticationRepository: Authentication.Repository,
    userConfigRepository: UserConfigRepository,
    analyticsTracker: AnalyticsTracker,
    initialNavigationManager: InitialNavigation.Manager,
    themeManifestManager: ThemeManifestManager,
    authenticationManager: Authentication.Manager,
    analyticsVideoDataType: String? = null,
    totalVideoDurationSeconds: Long? = null
) : DisneySplashScreenPresenter(
    view,
    startupInteractor,
    navigator,
    deepLinkUri,
    profileManager,
    deepLinkManager,
    authenticationRepository,
    userConfigRepository,
    analyticsTracker,
    initialNavigationManager,
    analyticsVideoDataType,
    totalVideoDurationSeconds,
    themeManifestManager
) {

    /**
     * The flag is saved before navigating, so it is stored even if no update screen opens. When
     * navigator is not a DisneyNavigator, the cast yields null and no screen opens, but the view
     * still closes.
     */
    override fun handleForcedUpdate() {
        analyticsTracker.trackForcedUpdate()
        userConfigRepository.saveForcedUpdateBeenDisplayed(true)
        (navigator as? DisneyNavigator)?.goToUpdate(isForced = true, link = deepLinkUri)
        view.close()
    }

    /**
     * Follows the same order as the forced path, with isForced false and no saved flag. A
     * navigator of another type still leads only to the view closing.
     */
    override fun handleOptionalUpdate() {
        analyticsTracker.trackOptionalUpdate()
        (navigator as? DisneyNavigator)?.goToUpdate(isForced = false, link = deepLinkUri)
        view.close()
    }
}
