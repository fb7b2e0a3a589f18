/*
 * Extends the base more-page presenter for mobile with a footer built from the layout and a header
 * taken from messages. The footer is computed once, when the object is constructed. addFooter only
 * hands that list to the view, which turns it into adapter items.
 */
package com.evtetec.datg.android.disneynow.more

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.MorePageFooterItem
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.more.MorePagePresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.Menu
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty

class MobileMorePagePresenter(
    context: Context,
    navigator: Disney.Navigator,
    authenticationManager: Authentication.Manager,
    view: MobileMorePage.View,
    profileManager: Profile.Manager,
    contentManager: Content.Manager,
    analyticsTracker: AnalyticsTracker,
    layout: Layout?,
    userConfigRepository: UserConfigRepository,
    publishManager: Publish.Manager,
    messagesManager: DisneyMessages.Manager,
    liveChannelManager: LiveChannelManager
) : MorePagePresenter(
    context,
    navigator,
    authenticationManager,
    view,
    profileManager,
    contentManager,
    analyticsTracker,
    layout,
    userConfigRepository,
    publishManager,
    messagesManager,
    liveChannelManager
),
    MobileMorePage.Presenter {

    /**
     * Narrows the base view to the mobile view, so addFooter can be called on it.
     */
    override val view = view

    override var layout: Layout? = layout
    override val analyticsTracker = analyticsTracker
    /**
     * Only menus named footer_menu whose items pass isNotNullOrEmpty are kept, and the later !!
     * relies on that filter. Their items are flattened in order, and only the first item overall
     * is flagged. For example, footer_menu [a, b], main [c], footer_menu [d] gives (a, true), (b,
     * false), (d, false). A null layout gives null, and later changes to layout do not rebuild the
     * list.
     */
    var footer: List<Any>? = layout?.modules?.filterIsInstance<Menu>()?.filter {
        (it.items.isNotNullOrEmpty() && it.name == "footer_menu")
    }?.map { menu -> menu.items!! }?.flatten()?.mapIndexed { index, menuItem -> MorePageFooterItem(menuItem, index == 0) }?.
        toMutableList()

    override fun addFooter() {
        view.addFooter(footer)
    }

    override fun getPageHeader(): String {
        return messagesManager.settingsHeader
    }
}
