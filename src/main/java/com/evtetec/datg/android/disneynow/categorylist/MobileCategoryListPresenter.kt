/*
 * Extends the shared category list presenter for mobile with two behaviours. It reloads the page
 * when the sign-in state changed while the screen was away, and it chooses which page-view
 * analytics call to make. Callers that omit subscribeOn and observeOn hand CategoryListPresenter
 * Schedulers.io() and the Android main thread. parentLayoutType and rewardsToggleOn are kept here
 * and not passed up.
 */
package com.evtetec.datg.android.disneynow.categorylist

import android.content.Context
import com.evtetec.datg.android.disney.categorylist.CategoryList
import com.evtetec.datg.android.disney.categorylist.CategoryListPresenter
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.MenuItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler

/**
 * Defines presentation logic for the Category List feature screen.
 *
 * @see CategoryListPresenter
 */

class MobileCategoryListPresenter(
    context: Context,
    private val profileManager: Profile.Manager,
    contentManager: Content.Manager,
    navigator: Disney.Navigator,
    publishManager: Publish.Manager,
    view: CategoryList.View,
    menuItem: MenuItem,
    videoProgressRepository: VideoProgressRepository,
    authManager: Authentication.Manager,
    analyticsTracker: AnalyticsTracker,
    private val messagesManager: DisneyMessages.Manager,
    parentLayoutTitle: String? = null,
    private val parentLayoutType: String? = null,
    liveChannelManager: LiveChannelManager? = null,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread(),
    private val rewardsToggleOn: Boolean,
    appBuildNumber : String
) : CategoryListPresenter(
    context, profileManager, contentManager, navigator, publishManager, view, menuItem,
    videoProgressRepository, authManager, analyticsTracker, parentLayoutTitle, messagesManager, liveChannelManager, subscribeOn, observeOn
) {
    /**
     * This is initialized at construction, so the first onResume compares against the state when
     * the presenter was built. For example, signed out at construction and signed in at first
     * resume gives false != true, which triggers a reload.
     */
    private var previousAuthStatus = isUserAuthenticated()

    /**
     * Reloads the page if the authentication status changed since the screen was paused.
     */
    override fun onResume() {
        super.onResume()
        // The comparison runs after super.onResume, so the base class finishes its resume work
        // before any reload starts.
        if (previousAuthStatus != isUserAuthenticated()) {
            reloadPage()
        }
    }

    /**
     * Remembers the authentication status so it can be compared on resume.
     */
    override fun onPause() {
        super.onPause()
        previousAuthStatus = isUserAuthenticated()
    }

    override fun onTrackPageView() {
        // "on_now" pages also send the current layout with the page view, while all other pages
        // send only analyticsLayoutData.
        if (menuItem.link.type == "on_now") {
            analyticsTracker.trackPageViewOnNow(
                analyticsLayoutData,
                layout
            )
        } else {
            analyticsTracker.trackPageView(analyticsLayoutData)
        }
    }
}
