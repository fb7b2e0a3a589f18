/*
 * Builds the presenter for the more-providers screen. It passes every constructor argument except
 * profileManager to MoreProvidersPresenter, and at construction it tells the view to theme itself
 * for the current profile group. By default, work is subscribed on the IO scheduler and results
 * are observed on the Android main thread; callers can pass other schedulers in place of both.
 */
package com.evtetec.datg.android.disney.client

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.MoreProvidersPresenter
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler

open class DisneyMoreProvidersPresenter(
        view: DisneyMoreProviders.View,
        playerData: PlayerData?,
        authenticationRepository: Authentication.Repository,
        requiresAuthorization: Boolean,
        authProviderId: String? = null,
        isRestoring: Boolean = false,
        authenticationManager: ClientAuthentication.Manager,
        signInFlowManager: SignInFlowManager,
        navigator: Navigator,
        analyticsTracker: AnalyticsTracker,
        profileManager: Profile.Manager,
        userConfigRepository: UserConfigRepository,
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread()
) : MoreProvidersPresenter(view, playerData, authenticationRepository, requiresAuthorization, authProviderId,
        isRestoring, authenticationManager, signInFlowManager, navigator, analyticsTracker, userConfigRepository, subscribeOn, observeOn) {

    init {
        // This runs during construction, after the superclass constructor. In the activity,
        // setTheme looks up views by id, so the presenter should be built once the view's layout
        // is in place. profileManager is used only here.
        view.setTheme(profileManager.currentGroup)
    }
}
