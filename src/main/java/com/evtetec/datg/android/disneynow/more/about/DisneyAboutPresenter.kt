/*
 * Drives the About screen. At construction it collects the layout's menu items into one list,
 * shows the version text, reports page errors for an empty list or a null layout, tracks a page
 * view and sets the background. The view later pulls the items through addAboutItems. Item clicks
 * are tracked and opened in a web view only when the navigator is a DisneyNavigator. All analytics
 * calls share one AnalyticsLayoutData.
 */
package com.evtetec.datg.android.disneynow.more.about

import android.content.Context
import com.evtetec.datg.android.disneynow.common.DisneyNavigator
import com.evtetec.datg.android.disneynow.common.presenter.LinkingPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.isNullOrEmpty
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.module.Menu
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DisneyAboutPresenter(
    context: Context,
    override val view: DisneyAbout.View,
    override var layout: Layout?,
    navigator: Navigator,
    override val analyticsTracker: AnalyticsTracker,
    contentManager: Content.Manager,
    publishManager: Publish.Manager,
    private val profileManager: Profile.Manager,
    private val versionName: String,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : LinkingPresenter(
    context,
    navigator,
    contentManager,
    analyticsTracker,
    publishManager,
    subscribeOn = subscribeOn,
    observeOn = observeOn), DisneyAbout.Presenter {

    companion object {
        private const val TAG = "DisneyAboutPresenter"
    }

    override var shouldTrackPageView: Boolean = true
    override var selectedAboutItem: MenuItem? = null

    /**
     * Built once from the layout given at construction, so assigning layout later does not change
     * what analytics receives.
     */
    private val analyticsLayoutData = AnalyticsLayoutData(layout)
    private var aboutItems: List<MenuItem>? = null

    init {
        // Only Menu modules with non-empty item lists contribute, and their items are joined in
        // module order; for example, menus with 2 and 3 items give 5 items. A null layout or null
        // modules leaves aboutItems null.
        aboutItems = layout?.modules?.filterIsInstance(Menu::class.java)
                ?.filter { it.items.isNotNullOrEmpty() }
                ?.flatMap { it.items.orEmpty() }
                ?.toList()
        view.setUpVersionText(versionName)
        // Each check reports on its own, and neither stops the page view and background setup that
        // follow.
        if (aboutItems.isNullOrEmpty()) trackPageError("About items list is empty")
        if (layout == null) trackPageError("Layout is null")
        trackPageView()
        handleBackgroundSetup()
    }

    override fun addAboutItems() {
        view.addAboutItems(aboutItems)
    }

    /**
     * With any other navigator type nothing happens, not even the click tracking.
     */
    override fun goToMenuItem(menuItem: MenuItem) {
        if (navigator is DisneyNavigator) {
            trackClick(menuItem.title)
            navigator.goToWebView(
                menuItem.link.value,
                menuItem.title)
        }
    }

    override fun navigateToLinkWithURL(url: String, title: String) {
        if (navigator is DisneyNavigator) navigator.goToWebView(url, title)
    }

    override fun handleBackgroundSetup() {
        // Falls back to the theme of the profile's current group when the background theme, its
        // image or its asset URL is missing.
        if (layout?.getBackgroundTheme()?.getBackgroundImage()?.assetUrl == null) {
            view.setUserAppTheme(profileManager.currentGroup)
        } else {
            // The !! relies on this repeated lookup returning the same non-null URL that the check
            // above found.
            view.setBackground(layout?.getBackgroundTheme()?.getBackgroundImage()?.assetUrl!!)
        }
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun handleTrackPageExit() {
        trackPageExit()
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    /**
     * Only records a "back" click and performs no navigation itself.
     */
    override fun handleBackClick() {
        trackClick("back")
    }

    private fun trackPageError(message: String) {
        // The tag is prefixed to the message, for example "DisneyAboutPresenter: Layout is null".
        analyticsTracker.trackPageError(Throwable("${TAG}: " + message))
    }
}
