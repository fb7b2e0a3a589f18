/*
 * Presenter for the More page: at construction it flattens the items of the layout's Menu modules
 * into one settings list and fixes the analytics data, both from the layout as it was then. On
 * resume it tracks a page view and applies the layout's background theme or the profile group's
 * app theme; on destroy it tracks the exit after the base cleanup. addSettings hands the list to
 * the view, swapping the create_profile entry for a MenuItemData, or shows an error when there is
 * nothing to show.
 */
package com.evtetec.datg.android.disneynow.more

import android.content.Context
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.presenter.LinkingPresenter
import com.evtetec.datg.android.disneynow.live.LiveChannelManager
import com.evtetec.datg.android.disneynow.profile.edit.MenuItemData
import com.evtetec.datg.android.disneynow.profile.edit.MenuItemType
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.getProfileLimit
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.Menu

/**
 * context, navigator, contentManager and publishManager go only to LinkingPresenter; this class
 * reads context and publishManager through the base class.
 */
class MorePagePresenter(context: Context,
                        navigator: Navigator,
                        val authenticationManager: Authentication.Manager,
                        override var view: MorePage.View,
                        private val profileManager: Profile.Manager,
                        contentManager: Content.Manager,
                        override val analyticsTracker: AnalyticsTracker,
                        override var layout: Layout?,
                        publishManager: Publish.Manager,
                        liveChannelManager: LiveChannelManager)
            : LinkingPresenter(context, navigator, contentManager, analyticsTracker, publishManager, authenticationManager, liveChannelManager), MorePage.Presenter  {
    override var selectedSetting: MenuItem? = null
    /**
     * Holds MenuItem entries from the layout and is null when the layout or its modules are null;
     * addSettings never changes it, only sends a modified copy.
     */
    private var settings: List<Any>? = null
    private val analyticsLayoutData: AnalyticsLayoutData

    companion object {
        private const val TAG = "MorePagePresenter"
        private const val PAGE_TITLE = "more"
    }

    init {
        // Menus with null or empty item lists are dropped, and items keep module order, so menus
        // holding [A, B], [] and [C] give [A, B, C].
        settings = layout?.modules
                ?.filterIsInstance<Menu>()
                ?.filter { it.items.isNotNullOrEmpty() }
                ?.flatMap { it.items.orEmpty() }
                ?.toMutableList()
        // Built once, so reassigning layout later changes neither this nor settings.
        analyticsLayoutData = AnalyticsLayoutData(layout, layout?.modules?.firstOrNull())
    }

    override fun onResume() {
        trackPageView()
        handleBackgroundSetup()
    }

    override fun onDestroy() {
        // The base presenter's onDestroy, the interface default that releases the subscriptions.
        super.onDestroy()
        trackPageExit()
    }

    override fun handleBackgroundSetup() {
        // The background theme is read up to three times; when it is null, the current profile
        // group's app theme is applied and nothing is broadcast.
        if ( layout?.getBackgroundTheme() == null) {
            view.setAppTheme( profileManager.currentGroup)
        } else {
            // The theme is broadcast first, then applied to the view.
            broadcastTheme( layout?.getBackgroundTheme())
            view.setBackground(layout?.getBackgroundTheme())
        }
    }

    override fun addSettings() {
        if (settings.isNotNullOrEmpty()) {

            // Matching is by link.type alone, and only the first create_profile item is swapped
            // when several carry it.
            val createProfile =
                settings?.filterIsInstance<MenuItem>()?.firstOrNull { it.link.type == "create_profile"}

            if (createProfile != null) {
                // Swap the create-profile entry for one that knows whether the profile limit is reached
                val createItem = MenuItemData(
                    createProfile, MenuItemType.CREATE,
                    profileManager.profileCache.size < Guardians.getProfileLimit())
                // Because this is a copy, settings keeps the original MenuItem, and every later
                // call swaps it again with a fresh profile limit check.
                val tempList = mutableListOf<Any>().apply {
                    addAll(settings ?: emptyList()) }

                // The index cannot be -1 here, since createProfile came from the same list by the
                // same test. For example, [A, create, B] with 2 cached profiles and a limit of 3
                // puts MenuItemData(create, CREATE, true) at index 1; with 3 cached it carries
                // false.
                val index = tempList.indexOf(tempList.firstOrNull { it is MenuItem && it.link.type == "create_profile"})
                tempList[index] = createItem

                view.addSettings(tempList)
            } else {
                view.addSettings(settings)
            }
        } else {
            handlePageError()
        }
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun handlePageError() {
        view.showErrorMessage(
            context.getString(
                R.string.more_page_error_dialog_title
            ) + " \n" + context.getString(R.string.more_page_error_dialog_message)
        )
        // The empty menu is recorded as a page error after the message is shown, and this runs
        // again on every addSettings call that finds no settings.
        analyticsTracker.trackPageError(Throwable("More menu is empty"))
    }

    /**
     * publishManager here is LinkingPresenter's member; a null theme is ignored.
     */
    private fun broadcastTheme(theme: Theme?) {
        if (theme != null) {
            publishManager.broadcastTheme(theme)
        }
    }

}
