/*
 * Runs the web sign-in page for one chosen distributor. init picks a disclaimer header, tracks the
 * page view, then subscribes to the authentication stream driven by the view's web view, working
 * on subscribeOn and delivering results on observeOn. A NotAuthenticated result clears the stored
 * distributor id and shows an error dialog. Any other result saves the distributor id, tracks
 * success, opens the player and ends the sign-in flow. Stream errors are logged, tracked and
 * treated as page loading errors, and the one held disposable lets repeated init and destroy
 * release the subscription.
 */
package com.evtetec.datg.android.starlord.signin

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.extensions.findLastUrl
import com.evtetec.datg.android.starlord.common.extensions.getLiveNotAvailable
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.novacorps.auth.NotAuthenticated
import com.evtetec.datg.novacorps.auth.models.Metadata

import io.reactivex.Scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class ProviderSignInPresenter(view: ProviderSignIn.View,
                              protected val provider: Distributor,
                              protected val playerData: PlayerData?,
                              protected val isLive: Boolean,
                              protected val resource: String?,
                              protected val fromDeeplink: Boolean = false,
                              private val geoStatusRepository: GeoStatusRepository,
                              signInFlowManager: SignInFlowManager,
                              private val authenticationManager: ClientAuthentication.Manager,
                              protected open val navigator: Navigator,
                              private val userConfigRepository: UserConfigRepository,
                              override val analyticsTracker: AnalyticsTracker,
                              private val subscribeOn: Scheduler = Schedulers.io(),
                              private val observeOn: Scheduler = AndroidSchedulers.mainThread())
    : SignInFlowPresenter(view, playerData, isLive, signInFlowManager, authenticationManager, analyticsTracker),
        ProviderSignIn.Presenter {

    companion object {
        private const val TAG = "ProviderSignInPresenter"
    }

    override val view: ProviderSignIn.View = view

    private var authenticationEndDisposable: Disposable? = null

    // region Presenter

    override fun init() {
        super.init()
        resolveDisclaimerHeader()
        trackPageView()
        // Disposing first keeps a repeated init from leaving two authentication subscriptions
        // alive at once.
        authenticationEndDisposable?.dispose()
        // Each emission is destructured into the authentication state and its metadata, and any
        // state other than NotAuthenticated counts as a success.
        authenticationEndDisposable = authenticationManager.authenticateWith(view.webView)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe( { (authenticated, metadata) ->
                    when(authenticated) {
                        is NotAuthenticated -> handleFailedAuthentication(authenticated)
                        else -> handleSuccessfulAuthentication(metadata)
                    }},
                    { throwable ->
                        Groot.error(TAG, "Error on authentication flow", throwable)
                        analyticsTracker.trackPageError(throwable)
                        handlePageLoadingError(throwable)
                })
    }

    private fun handleFailedAuthentication(authenticated: NotAuthenticated) {
        userConfigRepository.clearDistributorId()

        val errorMessage = authenticated.errorMessage

        // The linked dialog needs a non-empty message that also contains a URL, so a message with
        // no URL in it falls back to the generic dialog.
        when {
            errorMessage.isNullOrEmpty() -> {
                view.showGenericErrorDialog()
            }
            errorMessage.findLastUrl().isNullOrEmpty() -> {
                view.showGenericErrorDialog()
            }
            else -> {
                // The `!!` holds because the first branch already caught a null message.
                view.showErrorDialog(errorMessage!!, errorMessage.findLastUrl())
            }
        }
    }

    private fun handleSuccessfulAuthentication(metadata: Metadata) {
        userConfigRepository.saveExpiredTokenMessageBeenDisplayed(false)
        // A missing mvpd is stored as an empty string rather than being left unsaved.
        userConfigRepository.saveDistributorId(metadata.mvpd ?: "")
        if (metadata.hbaStatus) {
            analyticsTracker.trackHomeBasedAuthentication(playerData, isLive)
        } else {
            analyticsTracker.trackAuthenticationSuccess(playerData, isLive)
        }
        navigateToNextStep()
    }

    /**
     * Live sign-in opens the live player with the resource, and anything else opens the player
     * with the player data. If the needed value is null, nothing opens, but the flow still ends.
     */
    protected open fun navigateToNextStep() {
        if(isLive) {
            resource?.apply { navigator.configureAndGoToLivePlayer(this) }
        } else {
            playerData?.apply { navigator.goToPlayer(this) }
        }
        endSignInFlow()
    }

    /**
     * Non-live pages always get the standard header. For live pages, unsupported affiliates are
     * checked before the selected provider's own live availability.
     */
    private fun resolveDisclaimerHeader() {
        when {
            !isLive -> view.showStandardHeader()
            geoStatusRepository.affiliates.getLiveNotAvailable() -> view.showUnsupportedAffiliateHeader()
            getLiveNotAvailable(provider) -> view.showLiveNotAvailableForSelectedProviderHeader(provider.name)
            else -> view.showStandardHeader()
        }
    }

    override fun destroy() {
        authenticationEndDisposable?.dispose()
    }

    override fun onTrackPageView() {
        analyticsTracker.trackWebPageView(provider.name)
    }

    /**
     * A cancel error takes the same path as a page loading error.
     */
    override fun handleCancelAuthError(throwable: Throwable) = handlePageLoadingError(throwable)

    override fun openMoreInfoLink(url: String, webViewTitle: String) {
        navigator.goToWebView(url, webViewTitle)
    }

    override var shouldTrackPageView = true

    // endregion Presenter
}
