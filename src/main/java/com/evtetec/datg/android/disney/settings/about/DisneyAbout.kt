/*
 * Declares the contract between the about screen's view and presenter. The presenter supplies menu
 * items, theme, background and footer details to the view, and handles back navigation, page-exit
 * tracking and opening links.
 */
package com.evtetec.datg.android.disney.settings.about

import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.profile.model.User

interface DisneyAbout {

    interface View : PageView {

        fun addAboutItems(menuItems: List<MenuItem>)

        fun setUserAppTheme(group: User.Group)

        fun setBackground(backgroundUrl: String)

        /**
         * Takes six separate strings of the same type, so callers must keep the argument order
         * exactly as declared.
         */
        fun setUpFooterText(applicationVersion: String,
                            buildVersion: String,
                            environment: String,
                            subproduct: String,
                            disneyCitizenID: String,
                            profileID: String)
    }

    interface Presenter : Linking.Presenter {
        fun addAboutItems()

        fun handleTrackPageExit()

        fun handleBackClick()

        fun handleBackgroundSetup()

        /**
         * Non-null and mutable, so an implementation must always hold some item.
         */
        var selectedAboutItem: MenuItem

        fun navigateToLinkWithURL(title: String, uri: String)
    }
}
