/*
 * Extends the base information presenter to fill the help page. After the base class sets the
 * background, it swaps the placeholders in two configured messages for their link texts, joins the
 * messages, colors each link text and sends the header and the message to the view. All text comes
 * from the messages manager, and the view receives one SpannableString.
 */
package com.evtetec.datg.android.disney.ott.more.help

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
import com.evtetec.datg.android.disney.ott.more.information.Information
import com.evtetec.datg.android.disney.ott.more.information.InformationPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.Layout

class TvDisneyHelpPresenter(context: Context,
                            layout: Layout?,
                            override val view: Information.View,
                            profileManager: Profile.Manager,
                            private val messagesManager: TvDisneyMessages.Manager,
                            analyticsTracker: AnalyticsTracker,
                            navigator: Disney.Navigator,
                            contentManager: Content.Manager,
                            publishManager: Publish.Manager): InformationPresenter(layout = layout,
        view = view,
        context = context,
        profileManager = profileManager,
        analyticsTracker = analyticsTracker,
        navigator = navigator,
        contentManager = contentManager,
        publishManager = publishManager) {

    override fun loadContent() {
        // Runs the base background handling before the help text is set.
        super.loadContent()
        // The support link text replaces the placeholder and is later colored as a link.
        val supportLink = messagesManager.helpContentSupportLink
        // The placeholder match ignores case, so "[[support link]]" is also replaced, and every
        // occurrence is replaced, not only the first.
        val supportMessage: String = formatLinkMessage(messagesManager.helpContentSupportMessage, "[[Support Link]]", supportLink)
        val helpLink = messagesManager.helpContentLink
        val helpMessage: String = formatLinkMessage(messagesManager.helpContentHelpMessage, "[[Help Link]]", helpLink)

        // Both spans go onto the same SpannableString, which setSpan changes in place, and the
        // parts are joined by a space, a newline and a space. Each link is colored at its first
        // match in the whole text, so if the help link text also appears in the support part, that
        // earlier match is the one colored.
        val linkMessage = formatHyperLink(formatHyperLink(SpannableString("$supportMessage \n $helpMessage"), supportLink), helpLink)

        view.setHeader(messagesManager.helpHeaderTitle)
        view.setLinkMessage(linkMessage)
    }

    // Colors the first occurrence of the link text inside the message
    private fun formatHyperLink(string: SpannableString, link: String): SpannableString {
        // For example, in "Call HELP now" with the link "HELP", linkStart is 5 and the span covers
        // 5 to 9; a link that is not found gives -1 and no span.
        val linkStart: Int = string.indexOf(link)
        if (linkStart >= 0 && linkStart + link.length <= string.length) {
            string.setSpan(ForegroundColorSpan(context.getColorCompat(R.color.about_hyperlink_color)), linkStart, linkStart + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return string
    }

    private fun formatLinkMessage(messageString: String, templateKey: String, newString: String): String = messageString.replace(templateKey, newString, true)
}
