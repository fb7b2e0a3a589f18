/*
 * Makes the more-info presenter a sign-in flow presenter with no behavior of its own, so every
 * MoreInfo.Presenter member comes from SignInFlowPresenter.
 */
package com.evtetec.datg.android.starlord.signin

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.milano.auth.Authentication

class MoreInfoPresenter(view: MoreInfo.View,
                        data: PlayerData?,
                        isLive: Boolean,
                        authenticationManager: Authentication.Manager,
                        signInFlowManager: SignInFlowManager,
                        analyticsTracker: AnalyticsTracker)
    : SignInFlowPresenter(view, data, isLive, signInFlowManager, authenticationManager, analyticsTracker), MoreInfo.Presenter
