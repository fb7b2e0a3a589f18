/*
 * Defines the contract between the About page's presenter and its view. The presenter handles back
 * clicks, background setup, loading the about items, opening links and exit tracking, and holds
 * the selected item. The view receives the user's theme group, the item list, a background URL and
 * the footer texts.
 */
package com.evtetec.datg.android.disney.more.about

import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.profile.model.User

interface DisneyAbout {

    interface Presenter : Linking.Presenter {
        // View Interactions
        fun handleBackClick()
        fun handleBackgroundSetup()
        fun addAboutItems()
        /**
         * menuItem is nullable, so a URL can be opened without naming the item it came from.
         */
        fun navigateToLinkWithURL(urlString: String, menuItem: String?)
        fun handleTrackPageExit()

        // Member Variables
        var selectedAboutItem: MenuItem?
    }

    interface View : PageView {
        fun setUserAppTheme(appTheme: User.Group)
        fun addAboutItems(items: List<MenuItem>)
        fun setBackground(url: String)
        fun setUpFooterText(title: String,
                            subtitle: String,
                            bodyText: String,
                            legalNoticesHTML: String,
                            captionTitle: String,
                            captionText: String)
    }
}
