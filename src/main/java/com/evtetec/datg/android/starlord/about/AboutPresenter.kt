package com.evtetec.datg.android.starlord.about

import android.content.Context
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.yearOnly
import com.evtetec.datg.android.starlord.common.extensions.stripBuildNumber
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.nielsen.Nielsen
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AboutPresenter(
        private val contentManager: Content.Manager,
        private val navigator: Navigator,
        override val view: About.View,
        private val context: Context,
        private val appVersion: String,
        private val appName: String,
        override val analyticsTracker: AnalyticsTracker,
        private val geoStatusRepository: GeoStatusRepository,
        private val subscribeOn: Scheduler = Schedulers.io(),
        private val observeOn: Scheduler = AndroidSchedulers.mainThread())
    : About.Presenter {

    override var shouldTrackPageView: Boolean = true

    /**
     * Shows the app name with its version and the copyright year.
     */
    private fun getAppInfo() {
        trackPageView()
        view.updateAppInfo(appName + " version " + appVersion.stripBuildNumber())
        // The year comes from the geo status repository's server time, not the device clock, and
        // fills the about_publish_text format string.
        val copyrightText = context.getString(R.string.about_publish_text, geoStatusRepository.serverTime.yearOnly)
        view.updateCopyrightYear(copyrightText)
    }

    override fun goToLink(url: String, title: String) {
        navigator.goToWebView(url, title)
        // Navigation happens before the click is tracked, and the link title doubles as the
        // tracked click label.
        analyticsTracker.trackSimpleScreenClick(SCREEN_NAME, title)
    }

    override fun gotToNielsenLink() {
        // The click is recorded even when no opt-out URL is available, so the tap is tracked
        // whether or not navigation follows.
        analyticsTracker.trackSimpleScreenClick(SCREEN_NAME, "Nielsen Measurements")
        Nielsen.optOutUrl?.let {
            Groot.debug(TAG, "NielsenOptOutUrl = $it")
            // A null URL skips both the debug log and navigation; an empty one is logged but not
            // opened.
            if (it.isNotEmpty()) {
                navigator.goToNielsenWebView(it, "Nielsen Measurements")
            }
        }
    }

    override fun destroy() = Unit

    /**
     * In this class, init is the only caller of getAppInfo, so the view receives its text only
     * after init runs; destroy has nothing to release.
     */
    override fun init() {
        getAppInfo()
    }

    override fun onTrackPageView() {
        analyticsTracker.trackSimplePageView(SCREEN_NAME)
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackSimplePageExit(SCREEN_NAME)
    }

    private companion object {

        @Deprecated("")
        private const val SCREEN_NAME = "about"
        @Deprecated("")
        const val TAG = "AboutPresenter"
    }
}
