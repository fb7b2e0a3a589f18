/*
 * Sign-in presenter that hands every dependency except the profile manager to
 * ProviderSignInPresenter, so the sign-in logic itself lives in the base class. Its only added
 * behaviour is styling the view with the current profile group when it is built. Work is
 * subscribed on the io scheduler and observed on the Android main thread unless the caller
 * supplies other schedulers, which lets the schedulers be replaced when needed.
 */
package com.evtetec.datg.android.disney.auth.client

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.ProviderSignInPresenter
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.nebula.presentation.model.Distributor
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The profile manager is used only during construction and is not kept as a property. The
 * authentication manager and both schedulers are kept private here and also passed to the base
 * class.
 */
class DisneyProviderSignInPresenter(
        override val view: DisneyProviderSignIn.View,
        provider: Distributor,
        data: PlayerData?,
        isLive: Boolean,
        resource: String? = null,
        fromDeeplink: Boolean = false,
        geoStatusRepository: GeoStatusRepository,
        signInFlowManager: SignInFlowManager,
        private val authenticationManager: ClientAuthentication.Manager,
        override val navigator: Disney.Navigator,
        userConfigRepository: UserConfigRepository,
        analyticsTracker: AnalyticsTracker,
        profileManager: Profile.Manager,
        private val subscribeOn: Scheduler = Schedulers.io(),
        private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : ProviderSignInPresenter(view, provider, data, isLive, resource, fromDeeplink, geoStatusRepository, signInFlowManager,
        authenticationManager, navigator, userConfigRepository, analyticsTracker, subscribeOn, observeOn) {

    /**
     * Runs after the base class constructor has finished, so the theme is applied once before any
     * later presenter calls reach the view.
     */
    init {
        view.setTheme(profileManager.currentGroup)
    }

    companion object {
        private const val TAG = "DProviderSIPresent"
    }
}
