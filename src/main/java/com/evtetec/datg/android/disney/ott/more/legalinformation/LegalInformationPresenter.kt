/*
 * Base presenter for the legal information page. loadContent first settles the background, then
 * hands the body text to the subclass through loadLegalInformation. The Layout drives the
 * background choice and also the analytics data, which is built once and shared by every tracking
 * call. onResume reports a page view, onDestroy reports a page exit, and subclasses report
 * failures through trackPageError.
 */
package com.evtetec.datg.android.disney.ott.more.legalinformation

import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout

abstract class LegalInformationPresenter(
        private val layout: Layout?,
        private val profileManager: Profile.Manager,
        override val view: LegalInformation.View,
        override val analyticsTracker: AnalyticsTracker) : LegalInformation.Presenter {

    override var shouldTrackPageView: Boolean = true

    private val analyticsLayoutData = AnalyticsLayoutData(layout)

    private fun handleBackgroundTheme() {
        val backgroundTheme = layout?.getBackgroundTheme()
        val backgroundImage = backgroundTheme?.getBackgroundImage()?.assetUrl

        // Falls back to the user's group theme only when the layout yields no background image
        // URL, and a null layout takes this branch too.
        if (backgroundImage == null) {
            view.setUserAppTheme(profileManager.currentGroup)
        } else {
            view.setBackground(layout?.getBackgroundTheme()?.getBackgroundImage()?.assetUrl)
        }
    }

    override fun loadContent() {
        handleBackgroundTheme()
        loadLegalInformation()
    }

    abstract fun loadLegalInformation()

    override fun onDestroy() {
        trackPageExit()
    }

    override fun onPause() {
    }

    override fun onResume() {
        trackPageView()
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    /**
     * Wraps the message in a Throwable prefixed with the tag, so "timeout" becomes
     * "LegalInformationPresenter: timeout".
     */
    protected fun trackPageError(message: String) {
        analyticsTracker.trackPageError(Throwable("$TAG: $message"))
    }

    companion object {

        private const val TAG = "LegalInformationPresenter"
    }
}
