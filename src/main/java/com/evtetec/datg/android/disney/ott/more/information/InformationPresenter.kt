/*
 * Base presenter for information pages: it applies the layout's background or the user's group
 * theme in loadContent, and it reports page views, exits, clicks and errors to the analytics
 * tracker. The analytics data is built once from the layout at construction, and a missing layout
 * is reported as a page error while the object is still being constructed.
 */
package com.evtetec.datg.android.disney.ott.more.information

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout

@Suppress("MemberVisibilityCanBePrivate")
open class InformationPresenter(override var layout: Layout?,
                                override val view: Information.View,
                                private val profileManager: Profile.Manager,
                                override val analyticsTracker: AnalyticsTracker,
                                context: Context,
                                navigator: Disney.Navigator,
                                contentManager: Content.Manager,
                                publishManager: Publish.Manager)
    : LinkingPresenter(context = context,
                        navigator = navigator,
                        contentManager = contentManager,
                        analyticsTracker = analyticsTracker,
                        publishManager = publishManager), Information.Presenter {

    companion object {
        private const val TAG = "InformationPresenter"
    }

    override var shouldTrackPageView: Boolean = true
    /**
     * Built from the constructor layout; a later reassignment of layout does not change it.
     */
    private val analyticsLayoutData: AnalyticsLayoutData = AnalyticsLayoutData(layout)

    /**
     * Runs after analyticsLayoutData is initialized, since initializers and init blocks execute in
     * declaration order.
     */
    init {
        if (layout == null) {
            trackPageError("Layout is null")
        }
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    private fun trackPageError(description: String) {
        // Each message gets the "InformationPresenter: " prefix, for example
        // "InformationPresenter: Layout is null".
        analyticsTracker.trackPageError(Throwable("InformationPresenter: $description"))
    }

    override fun loadContent() {
        handleBackgroundTheme()
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    private fun handleBackgroundTheme() {
        var assetUrl = layout?.getBackgroundTheme()?.getBackgroundImage()?.assetUrl
        // Null when the layout, its background theme or its image is missing, and the view then
        // falls back to the theme of the profile's current group.
        if (assetUrl == null) {
            view.setUserAppTheme(profileManager.currentGroup)
        } else {
            assetUrl = layout?.getBackgroundTheme()?.getBackgroundImage()?.assetUrl
            view.setBackground(assetUrl)
        }
    }
}
