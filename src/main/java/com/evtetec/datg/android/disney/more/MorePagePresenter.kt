package com.evtetec.datg.android.disney.more

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.disney.extensions.backgroundTheme
import com.evtetec.datg.android.disney.extensions.profileLimit
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.edit.MenuItemData
import com.evtetec.datg.android.disney.profile.edit.MenuItemType
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.Menu
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty

open class MorePagePresenter(
    context: Context,
    navigator: Disney.Navigator,
    val authenticationManager: Authentication.Manager,
    override val view: MorePage.View,
    private val profileManager: Profile.Manager,
    contentManager: Content.Manager,
    override val analyticsTracker: AnalyticsTracker,
    override var layout: Layout?,
    val userConfigRepository: UserConfigRepository,
    publishManager: Publish.Manager,
    protected val messagesManager: DisneyMessages.Manager,
    liveChannelManager: LiveChannelManager
) : LinkingPresenter(context, navigator, contentManager, analyticsTracker, publishManager, authenticationManager = authenticationManager, liveChannelManager = liveChannelManager), MorePage.Presenter {

    override var selectedSetting: MenuItem? = null
    /**
     * Built once from the initial layout: footer_menu modules and menus without items are dropped,
     * and the remaining menus' items are flattened in order. A null layout leaves this null.
     */
    protected var settings: MutableList<Any?>? = layout?.modules
        ?.filterIsInstance<Menu>()
        ?.filter {
            it.items.isNotNullOrEmpty() && it.name != "footer_menu"
        }
        ?.flatMapTo(mutableListOf()) { it.items!! }

    private val analyticsLayoutData: AnalyticsLayoutData = AnalyticsLayoutData(layout, layout?.modules?.firstOrNull())

    /**
     * An empty or null settings list is treated as a page error rather than showing an empty
     * screen.
     */
    override fun addSettings() {
        if (settings.isNotNullOrEmpty()) {
            // Only the first create_profile item is replaced; any later duplicates stay as plain
            // MenuItems.
            val createProfileSetting = settings?.filterIsInstance<MenuItem>()?.filter {
                it.link.type.equals("create_profile")
            }?.firstOrNull()
            if (createProfileSetting != null) {
                // The create-profile entry is replaced by one that knows whether the profile limit is reached
                val createProfileMenuItemData = MenuItemData(
                    createProfileSetting,
                    MenuItemType.CREATE,
                    profileManager.profileCache.size < Guardians.profileLimit
                )
                // A copy is edited so the original settings list keeps its MenuItem.
                val updateSettings = mutableListOf<Any?>().apply {
                    addAll(settings ?: emptyList())
                }
                // The index is always found here because createProfileSetting came from the same
                // list with the same link type.
                updateSettings[updateSettings.indexOfFirst {
                    if (it is MenuItem) {
                        it.link.type == "create_profile"
                    } else {
                        false
                    }
                }] = createProfileMenuItemData
                view.addSettings(updateSettings)
            } else {
                view.addSettings(settings)
            }
        } else {
            handlePageError()
        }
    }

    override fun handleBackgroundSetup() {
        // Without a background theme the app theme follows the current profile group; with one,
        // the theme is broadcast instead.
        if (layout?.backgroundTheme == null) {
            view.setAppTheme(profileManager.currentGroup)
        } else {
            broadcastTheme(layout?.backgroundTheme)
        }

        view.setBackground(layout?.backgroundTheme)
    }

    override fun handlePageError() {
        // Title and message are joined into one string with a space and a line break between them.
        view.showErrorMessage(messagesManager.getMorePageErrorDialogTitle() + " \n" + messagesManager.getMorePageErrorDialogMessage())
        analyticsTracker.trackPageError(Throwable("More menu is empty"))
    }

    override fun onDestroy() {
        super<MorePage.Presenter>.onDestroy()
        trackPageExit()
    }

    /**
     * Runs on every resume, so a page view is tracked and the background reapplied each time the
     * page returns.
     */
    override fun onResume() {
        trackPageView()
        handleBackgroundSetup()
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    private fun broadcastTheme(theme: Theme?) {
        theme?.let {
            publishManager.broadcastTheme(it)
        }
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }
}
