/*
 * Presenter for the TV About screen, extending InformationPresenter. It fills the view with a
 * header and footer from the messages manager and a body built from the layout's menu items. The
 * menu items are collected once at construction. loadContent runs the parent's loading first, then
 * writes header, message and footer to the view in that order.
 */
package com.evtetec.datg.android.disney.ott.more.about

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
import com.evtetec.datg.android.disney.ott.more.information.Information
import com.evtetec.datg.android.disney.ott.more.information.InformationPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.module.Menu

class TvDisneyAboutPresenter(
        private val versionName: String,
        layout: Layout?,
        override val view: Information.View,
        profileManager: Profile.Manager,
        private val messagesManager: TvDisneyMessages.Manager,
        analyticsTracker: AnalyticsTracker,
        context: Context,
        navigator: Disney.Navigator,
        contentManager: Content.Manager,
        publishManager: Publish.Manager
) : InformationPresenter(
    layout,
    view,
    profileManager,
    analyticsTracker,
    context,
    navigator,
    contentManager,
    publishManager
) {
    /**
     * Keeps only Menu modules with non-empty items and flattens them in module order; a null
     * layout or null modules leaves the list null.
     */
    private var informationList: MutableList<Any>? = layout?.modules?.filter {
        it is Menu
    }?.filter {
        (it as Menu).items.isNotNullOrEmpty()
    }?.flatMap {
        (it as Menu).items!!
    }?.toMutableList()

    override fun loadContent() {

        super.loadContent()

        val header = messagesManager.aboutHeaderTitle
        var footer = messagesManager.aboutFooterMessage
        // The replace ignores case, so "[[app version]]" is also swapped for versionName.
        footer = footer.replace("[[App Version]]", versionName, true)

        // Each MenuItem becomes its title followed directly by its link value, and the lines are
        // joined by newlines: titles A and B with links 1 and 2 give "A1\nB2". A null list gives
        // an empty string.
        val text = informationList?.mapNotNull {
            if (it is MenuItem) {
                val link = it.link.value
                "${it.title}$link"
            } else {
                null
            }
        }?.joinToString("\n").orEmpty()

        view.setHeader(header)
        view.setMessage(text)
        view.setFooter(footer)

    }

    private fun handlePageError() {

    }
}
