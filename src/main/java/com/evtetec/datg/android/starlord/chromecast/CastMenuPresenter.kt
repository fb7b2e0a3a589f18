/*
 * Keeps the cast menu view in step with cast state. startCastListeners subscribes to the state
 * stream, and each state shows or hides the cast overlay, but only after safeToShowOverlay has
 * been called. Cast dialog changes toggle the mini controller during an active stream.
 * stopCastListeners clears the subscriptions.
 */
package com.evtetec.datg.android.starlord.chromecast

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.novacorps.player.chromecast.ChromecastManager
import com.google.android.gms.cast.framework.CastState
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CastMenuPresenter(
        private val castView: CastMenu.View,
        private val castManager: CastManager,
        private val castListeningSubject: CastListeningSubject,
        private val analyticsTracker: AnalyticsTracker,
        val subscribeOn: Scheduler = Schedulers.io(),
        val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : CastMenu.Presenter {

    override fun getAnalyticsTracker(): AnalyticsTracker = analyticsTracker

    companion object {
        private const val TAG = "CastMenuPresenter"
    }

    /**
     * States arriving before this flag is set are dropped, not queued; safeToShowOverlay then
     * applies only castManager's current state.
     */
    private var safeToShowCastOverlay: Boolean = false
    private val lifeCycleDependentDisposables = CompositeDisposable()

    private fun handleState(state: Int) {
        if (!safeToShowCastOverlay) {
            return
        }
        // For example, NO_DEVICES_AVAILABLE hides the overlay, while any other state, such as
        // CONNECTED, shows it.
        if (state == CastState.NO_DEVICES_AVAILABLE) {
            castView.hideCastOverlay()
        } else {
            castView.showCastOverlay()
        }
    }

    override fun castControllerDialogStateChanged(state: CastMenu.CastDialogState) {
        // Dialog changes are ignored unless a session exists, is connected and a stream is being
        // cast.
        if (ChromecastManager.castSession != null
                && ChromecastManager.castSession?.isConnected == true
                && castManager.isCastingStream()
        ) {
            when (state) {
                CastMenu.CastDialogState.DISMISSED -> {
                    castView.showMiniController()
                }
                CastMenu.CastDialogState.SHOWN -> castView.hideMiniController()
            }
        }
    }

    override fun safeToShowOverlay() {
        safeToShowCastOverlay = true
        handleState(castManager.getState())
    }

    override fun startCastListeners() {
        lifeCycleDependentDisposables.add(castListeningSubject.castStateSubject
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ integer -> handleState(integer) }, { throwable -> throwable.message }))
        lifeCycleDependentDisposables.subscribeToErrorSubject(castManager, castView)
    }

    override fun stopCastListeners() {
        // clear, unlike dispose, leaves the composite usable for the next startCastListeners.
        lifeCycleDependentDisposables.clear()
    }
}
