/*
 * Declares screen transitions driven by data already resolved, such as a PlayerData, a Layout or a
 * MenuItem list, rather than by ids. Deep-link routes are separate methods beside their plain
 * counterparts instead of a flag. Every method returns Unit, so a caller gets no result or
 * completion signal back.
 */
package com.evtetec.datg.android.starlord.common

import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.presentation.model.Distributor

/**
 *
 * This is a common implementation for the routing between the pages. This is to be used to cover
 * the code for commonly shared screens like WebView etc.
 */
interface Router {

    fun webView(url: String, title: String = "")

    fun browser(url: String)

    fun home(items: List<MenuItem>?, layout: Layout?)

    /**
     * Deep-link variant of home; failedDeepLink is nullable and defaults to false.
     */
    fun homeAsDeepLink(items: List<MenuItem>?, layout: Layout?, failedDeepLink: Boolean? = false)

    fun goToSearchNative(query: String)

    fun goToSearch(layout: Layout? = null)

    fun startPlayer(data: PlayerData)

    /**
     * Channel deep links accept null items and layout, whereas the show variants require a
     * non-null Layout and take no menu items.
     */
    fun startPlayerAsDeepLinkWithChannel(data: PlayerData, items: List<MenuItem>?, layout: Layout?)

    fun startPlayerAsDeepLinkWithShow(data: PlayerData, layout: Layout)

    fun startLivePlayer()

    fun notificationSettings(channelId: String? = null)

    /**
     * With the default null data, authentication is opened without any player data to carry
     * through.
     */
    fun authentication(data: PlayerData? = null)

    fun authenticationForPlayerAsDeepLinkWithChannel(
            data: PlayerData,
            items: List<MenuItem>?,
            layout: Layout?
    )

    fun authenticationForPlayerAsDeepLinkWithShow(data: PlayerData, layout: Layout)

    fun liveSectionAsDeepLink()

    fun liveSection()

    fun authenticationForLive(resource: String? = null, isLive: Boolean = false)

    /**
     * Only this plain variant takes videoStartSource; showDetailsAsDeepLink has no such parameter.
     */
    fun showDetails(layout: Layout, collectionName: String?, videoStartSource: String?)

    fun showDetailsAsDeepLink(layout: Layout, collectionName: String?)

    fun moreInfo(url: String, data: PlayerData?, isLive: Boolean)

    fun moreProviders(data: PlayerData?, isLive: Boolean, resource: String? = null, fromDeepLink: Boolean = false)

    /**
     * Opens sign-in for a single distributor; fromDeepLink defaults to false.
     */
    fun providerLogin(
            url: String,
            distributor: Distributor,
            data: PlayerData?,
            isLive: Boolean,
            resource: String? = null,
            fromDeepLink: Boolean = false
    )

    fun goToFeedback(layout: Layout? = null)

    fun locationSettings()

    fun permissionSettings()

    fun nielsenWebView(url: String, title: String = "")

    /**
     * Unlike Navigator.goToQuestionAnswer, qaLayout and itemLayout have no defaults here, so every
     * caller passes both layout resource ids.
     */
    fun goToQuestionAnswer(
            issue: HelpIssue,
            qaLayout: Int,
            itemLayout: Int,
            layout: Layout?
    )

    fun goToBirthdateSurprise(theme: Theme?)
}
