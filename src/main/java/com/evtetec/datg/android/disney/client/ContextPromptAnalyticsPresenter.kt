/*
 * Reports analytics for the authentication instructions page, tagging every event with one fixed
 * page title. The lifecycle hooks map onto the handlers: onResume records a page view, onDestroy a
 * page exit, and onPause records nothing.
 */
package com.evtetec.datg.android.disney.client

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker

class ContextPromptAnalyticsPresenter(private val analyticsTracker: AnalyticsTracker) : ContextPrompt.AnalyticsPresenter {

    companion object {
        private const val PAGE_TITLE = "authenticate instructions"
    }

    private fun trackClick(click: String) {
        analyticsTracker.trackSimpleScreenClick(click, PAGE_TITLE)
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

    override fun onDestroy() {
        handlePageExit()
    }

    /**
     * Left empty, so pausing sends no exit event and the exit is sent only from onDestroy.
     */
    override fun onPause() {
    }

    override fun onResume() {
        handlePageView()
    }
}
