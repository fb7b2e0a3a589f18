/*
 * The about screen's view and presenter contract. The presenter drives the background, version
 * text, theme and menu rows through View. The View forwards link clicks, back presses and page
 * exit to Presenter. Presenter.addAboutItems is expected to answer through View.addAboutItems.
 */
package com.evtetec.datg.android.disneynow.more.about

import com.evtetec.datg.android.disneynow.common.presenter.Linking
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.profile.model.User

interface DisneyAbout {
    interface View : PageView {
        fun setBackground(assetURL: String?)
        fun setUpVersionText(versionName: String)
        fun setUserAppTheme(userProfile: User.Group)
        fun addAboutItems(aboutItems: List<MenuItem>?)
    }

    interface Presenter : Linking.Presenter {
        var selectedAboutItem : MenuItem?
        fun handleBackgroundSetup()
        fun addAboutItems()
        fun navigateToLinkWithURL(url: String, title: String)
        fun handleBackClick()
        fun handleTrackPageExit()
    }
}
