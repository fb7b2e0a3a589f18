/*
 * Builds the Disney variant of the provider sign-in presenter. Every constructor argument except
 * profileManager is handed to ProviderSignInPresenter, whose constructor runs first. The only
 * extra work is applying the current profile group's theme to the view once construction reaches
 * this class's init block.
 */
package com.evtetec.datg.android.disney.client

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
 * Passes the same view, navigator and schedulers up to ProviderSignInPresenter and keeps its own
 * typed copies, so its view and navigator have the Disney-specific types.
 */
class DisneyProviderSignInPresenter(
        override val view: DisneyProviderSignIn.View,
        provider: Distributor,
        playerData: PlayerData?,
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
) : ProviderSignInPresenter(
        view,
        provider,
        playerData,
        isLive,
        resource,
        fromDeeplink,
        geoStatusRepository,
        signInFlowManager,
        authenticationManager,
        navigator,
        userConfigRepository,
        analyticsTracker,
        subscribeOn,
        observeOn
) {

    companion object {
        private const val TAG = "DProviderSIPresent"
    }

    init {
        // profileManager is a plain constructor parameter, not a property, so it can be read here
        // but nowhere else in the class. The superclass constructor has already finished, so the
        // theme is applied after the base presenter is set up. It is applied once and is not
        // refreshed if the group later changes.
        view.setTheme(profileManager.currentGroup)
    }
}
