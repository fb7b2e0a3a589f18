/*
 * Reports the sign-in prompt's page view, page exit and back click to the AnalyticsTracker, all
 * under one page title. The lifecycle hooks forward to the handle methods: onResume sends a page
 * view and onDestroy a page exit, while onPause sends nothing.
 */
package com.evtetec.datg.android.disneynow.signin

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker

class ContextPromptAnalyticsPresenter(
                private val analyticsTracker: AnalyticsTracker) : ContextPrompt.AnalyticsPresenter {

    companion object {

        /**
         * Every tracker call here passes this title, so all prompt events group under the same
         * page.
         */
        private const val PAGE_TITLE = "authenticate instructions"
    }

    override fun onResume() {
        handlePageView()
    }

    override fun onPause() {

    }

    override fun onDestroy() {
        handlePageExit()
    }

    override fun handleBackClick() {
        // "back" is sent as the click's call-to-action text.
        trackClick("back")
    }

    override fun handlePageExit() {
        trackPageExit()
    }

    override fun handlePageView() {
        trackPageView()
    }

    private fun trackClick(ctaText: String) {
        analyticsTracker.trackSimpleScreenClick(ctaText, PAGE_TITLE)
    }

    private fun trackPageExit() {
        analyticsTracker.trackSimplePageExit(PAGE_TITLE)
    }

    private fun trackPageView() {
        analyticsTracker.trackSimplePageView(PAGE_TITLE)
    }
}
