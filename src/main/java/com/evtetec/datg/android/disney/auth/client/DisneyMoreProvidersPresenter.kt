/*
 * Builds the more-providers presenter for this app. Every dependency except the profile manager
 * goes unchanged to the shared base presenter, in the same order. The schedulers default to the io
 * scheduler for work and the Android main thread for results. The live resource defaults to null
 * and the live-deeplink flag to false. The only extra behavior is a theming call made during
 * construction.
 */
package com.evtetec.datg.android.disney.auth.client

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.MoreProvidersPresenter
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class DisneyMoreProvidersPresenter(
    view: DisneyMoreProviders.View,
    data: PlayerData?,
    authenticationRepository: Authentication.Repository,
    isLive: Boolean,
    liveResource: String? = null,
    isLiveDeeplink: Boolean = false,
    authenticationManager: ClientAuthentication.Manager,
    signInFlowManager: SignInFlowManager,
    navigator: Navigator,
    analyticsTracker: AnalyticsTracker,
    profileManager: Profile.Manager,
    userConfigRepository: UserConfigRepository,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : MoreProvidersPresenter(view, data, authenticationRepository, isLive, liveResource,
    isLiveDeeplink, authenticationManager, signInFlowManager, navigator, analyticsTracker,
    userConfigRepository, subscribeOn, observeOn) {

    /**
     * Runs after the base presenter's own initialization, so the view gets the current profile
     * group's theme as soon as the presenter exists. The view must already be able to accept
     * setTheme at that point.
     */
    init {
        view.setTheme(profileManager.currentGroup)
    }
}
