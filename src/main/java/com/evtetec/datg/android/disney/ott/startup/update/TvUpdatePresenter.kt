/*
 * Drives the update screen from the module's forced flag. init picks the forced or optional texts
 * from the messages manager; update tracks the click, opens the store and closes; later tracks and
 * starts the first navigation, keeping its subscription in disposables. destroy must be called
 * when the screen ends to dispose it and cancel navigator work.
 */
package com.evtetec.datg.android.disney.ott.startup.update

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.startup.InitialNavigation

import io.reactivex.disposables.CompositeDisposable

/**
 * Shows the forced or the optional update texts from the messages. Update goes to the store;
 * later (optional only) runs the same first navigation as a finished startup.
 */
class TvUpdatePresenter(
    override val view: TvUpdate.View,
    private val isRequired: Boolean,
    private val navigator: Disney.Navigator,
    private val messagesManager: TvDisneyMessages.Manager,
    override val analyticsTracker: AnalyticsTracker,
    private val initialNavigationManager: InitialNavigation.Manager
) : TvUpdate.Presenter {

    override var shouldTrackPageView = true

    /**
     * Holds the navigation subscription started by later, until destroy disposes it.
     */
    private val disposables = CompositeDisposable()

    override fun init() {
        with(messagesManager) {
            if (isRequired) {
                // The null later text makes the view hide its later button.
                view.showUpdate(updateForceHeader, updateForceMessage, updateForceButton, null)
            } else {
                view.showUpdate(updateOptionalHeader, updateOptionalMessage, updateOptionalUpdate, updateOptionalLater)
            }
        }
    }

    override fun update() {
        // The tracked CTA is the text of the shown button, for example the forced button's text
        // when isRequired is true.
        trackClick(if (isRequired) messagesManager.updateForceButton else messagesManager.updateOptionalUpdate)
        navigator.goToStore()
        view.close()
    }

    override fun later() {
        // A forced update can't be skipped.
        if (isRequired) return
        trackClick(messagesManager.updateOptionalLater)
        // Errors from the navigation go to showError; the callback's second argument is ignored.
        disposables.add(initialNavigationManager.getNavigationDisposable { throwable, _ ->
            showError(throwable)
        })
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackSimpleScreenClick(SCREEN, ctaText)
    }

    override fun destroy() {
        // Disposing also drops any navigation later started that has not finished.
        disposables.dispose()
        navigator.cancelPendingOperations()
    }

    companion object {
        /**
         * Screen name sent with every click tracked here.
         */
        private const val SCREEN = "update"
    }
}
