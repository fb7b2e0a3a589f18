/*
 * Reports analytics for the authenticate instructions page by forwarding each presenter event to
 * the tracker under one fixed page title. Resume reports a page view, destroy reports a page exit,
 * back reports a click named back, and pause reports nothing.
 */
package com.evtetec.datg.android.disney.auth

import com.evtetec.datg.android.disney.auth.client.ContextPrompt
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker

class ContextPromptAnalyticsPresenter(private val analyticsTracker: AnalyticsTracker) : ContextPrompt.AnalyticsPresenter {
    companion object {
        private const val PAGE_TITLE = "authenticate instructions"
    }

    private fun trackClick(name: String) {
        analyticsTracker.trackSimpleScreenClick(name, PAGE_TITLE)
    }

    private fun trackPageExit() {
        analyticsTracker.trackSimplePageExit(PAGE_TITLE)
    }

    private fun trackPageView() {
        analyticsTracker.trackSimplePageView(PAGE_TITLE)
    }

    override fun handleBackClick() {
        trackClick("back")
    }

    override fun handlePageExit() {
        trackPageExit()
    }

    override fun handlePageView() {
        trackPageView()
    }

    /**
     * Destroy reuses the page-exit path, so both events produce the same tracking call.
     */
    override fun onDestroy() {
        handlePageExit()
    }

    override fun onPause() {
        // do nothing
    }

    override fun onResume() {
        handlePageView()
    }
}
