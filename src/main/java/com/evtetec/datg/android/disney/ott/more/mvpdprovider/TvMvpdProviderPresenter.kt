/*
 * Specializes the provider presenter for TV by replacing its sign-out flow. Sign-out runs
 * authenticationManager.signOut on the subscribeOn scheduler and handles the outcome on observeOn;
 * these default to io and the main thread and can be replaced through the constructor. On success
 * it clears the stored distributor id, records logout and session analytics, and closes the view.
 * On failure it logs, hides the progress indicator and shows an error dialog.
 */
package com.evtetec.datg.android.disney.ott.more.mvpdprovider

import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProvider
import com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProviderPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Layout
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TvMvpdProviderPresenter(view: MvpdProvider.View,
                              private val navigator: Navigator,
                              private val authenticationManager: Authentication.Manager,
                              private val profileManager: Profile.Manager,
                              analyticsTracker: AnalyticsTracker,
                              private val authenticationRepository: Authentication.Repository,
                              private val layout: Layout?,
                              private val messagesManager: DisneyMessages.Manager,
                              private val userConfigRepository: UserConfigRepository,
                              private val subscribeOn: Scheduler = Schedulers.io(),
                              private val observeOn: Scheduler = AndroidSchedulers.mainThread()) :
        MvpdProviderPresenter(view, navigator, authenticationManager, profileManager, analyticsTracker,
        authenticationRepository, layout, messagesManager, userConfigRepository, subscribeOn, observeOn){

    companion object {
        /**
         * Tag passed to every Groot log call in this presenter.
         */
        private const val TAG = "TvMvpdProviderPresenter"
    }

    override fun triggerSignOutFlow() {
        // Read from the parent before sign-out starts, so the logout event reports the distributor
        // as it was at that moment.
        val distributor = super.distributor
        // Shown before the call; the success path never hides it because the view is closed
        // instead.
        view.showProgressIndicator()
        authenticationManager.signOut()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .doOnError {
                    // On error the progress indicator is hidden here because close is never
                    // reached; the subscribe error handler has nothing further to do.
                    Groot.error(TAG, "Sso Sign out error", it)
                    view.hideProgressIndicator()
                    view.showAdobeErrorDialog()
                }
                .subscribe({ _ ->
                    Groot.debug(TAG, "Sso Sign out successful")
                    // Cleared only after sign-out succeeds, so a failed sign-out leaves the stored
                    // id in place.
                    userConfigRepository.clearDistributorId()
                    // Logout is tracked before the session update, using the distributor captured
                    // at the start.
                    analyticsTracker.trackLogout(distributor)
                    analyticsTracker.trackSessionUpdate()
                    view.close()
                }, { _ ->
                    // Already handled in doOnError.
                })
    }

}
