/*
 * Presents the home hero. loadChannel renders a layout supplied up front, or fetches one on the
 * subscribeOn scheduler and renders it on observeOn, caching the result. Rendering takes the
 * layout's hero theme, remembers its link, and sends the image and, when present, the call to
 * action to the view. goToLink reads that remembered link, so it navigates nowhere before a theme
 * has loaded. destroy disposes a pending fetch.
 */
package com.evtetec.datg.android.starlord.home.hero

import android.content.Context
import android.util.Log
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getHeroTheme
import com.evtetec.datg.android.starlord.common.extensions.getHomeHeroImage
import com.evtetec.datg.android.starlord.common.extensions.getInitialLoadSize
import com.evtetec.datg.android.starlord.common.extensions.hasCTA
import com.evtetec.datg.android.starlord.common.extensions.isTablet
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Link
import com.evtetec.datg.nebula.pluto.model.Theme
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HeroPresenter(
        private val context: Context,
        private val contentManager: Content.Manager,
        override val view: Hero.View,
        private val navigator: Navigator,
        private var channelContent: Layout?,
        override val analyticsTracker: AnalyticsTracker,
        private val subscribeOn: Scheduler = Schedulers.io(),
        private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : Hero.Presenter {

    companion object {
        private const val TAG = "HeroPresenter"
    }


    /**
     * Holds the layout fetch so destroy can cancel it; it stays null when a layout was supplied up
     * front.
     */
    private var channelsSubscription: Disposable? = null
    /**
     * Link of the last rendered hero theme; it is null until a theme loads, and goToLink and
     * handlePageLoadingError read it.
     */
    private var link: Link? = null
    override var shouldTrackPageView: Boolean = false

    override fun loadChannel(resource: String) {
        channelContent?.let { loadChannelContent(it) } ?: run {
            // Phones load a single item, tablets the configured initial load size
            val initialPageSize = if(!context.isTablet) 1 else Guardians.getInitialLoadSize()
            // Storing the fetched layout gives trackClick and goToLink's tracking label a layout
            // to use later.
            channelsSubscription = contentManager.loadLayout(resource, initialPageSize)
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe({ channelContent = it; loadChannelContent(it) }, { handleError(it) })
        }
    }

    fun loadChannelContent(channelContent: Layout) {
        loadHero(channelContent.getHeroTheme())
    }

    private fun handleError(error: Throwable?) {
        Log.e(TAG, error?.message, error)
    }

    private fun loadHero(heroTheme: Theme?) {
        // A layout without a hero theme leaves the view untouched and link unchanged.
        heroTheme?.let {
            link = heroTheme.link
            loadImage(it)
            loadCTA(it)
        }
    }

    private fun loadImage(heroTheme: Theme) {
        val image = heroTheme.getHomeHeroImage(context)
        image?.let {
            view.showImage(it.assetUrl)
        }
    }

    private fun loadCTA(heroTheme: Theme) {
        if (heroTheme.hasCTA()) {
            view.showCTA(heroTheme.title, heroTheme.text, heroTheme.accent)
        }
    }

    override fun goToLink(): Observable<Any> {
        // Tracking runs before any navigation, even when no link is set; the label is "none" when
        // there is no theme text.
        trackClick(channelContent?.getHeroTheme()?.text ?: "none")

        // Only a link with a value navigates. A url link opens in the system browser once the user
        // confirms the warning if it is external, and in a web view otherwise.
        link?.value?.let {
            if (link?.type == "url") {
                if (link?.isExternal == true) {
                    view.showExternalLinkWarning {
                        navigator.goToSystemBrowser(it)
                    }
                } else {
                    navigator.goToWebView(it)
                }
            } else {
                // Other link types go through the navigator, and its null result becomes an empty
                // stream; the url branches navigate directly and return empty.
                link?.let { return navigator.goToLink(it) ?: Observable.empty() }
            }
        }
        return Observable.empty()
    }

    override fun onTrackPageExit() {
        analyticsTracker.notifyHomePageExit()
    }

    override fun trackClick(ctaText: String) = analyticsTracker.trackClick(ctaText, AnalyticsLayoutData(channelContent))

    override fun destroy() {
        channelsSubscription?.dispose()
    }

    override fun trackPageError(throwable: Throwable) {
        analyticsTracker.trackPageError(throwable)
    }

    override fun handlePageLoadingError(throwable: Throwable) {
        // Video links get their own navigation error tracking and error display; every other type,
        // including no link, falls back to the default handling.
        when (link?.type) {
            "video" -> {
                analyticsTracker.trackVideoNavigationError(throwable)
                showError(throwable)
            }
            else -> super.handlePageLoadingError(throwable)
        }
    }
}
