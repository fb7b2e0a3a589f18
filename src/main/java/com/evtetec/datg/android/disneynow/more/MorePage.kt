/*
 * Declares the More page's view and presenter contract: the presenter hands the view a flat list
 * of settings rows, plus either a background theme or a fallback app theme for the profile group,
 * or else an error text.
 */
package com.evtetec.datg.android.disneynow.more

import com.evtetec.datg.android.disneynow.common.presenter.Linking
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.common.ui.ProgressView
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User

interface MorePage {

    interface View : PageView, ProgressView {
        fun setBackground(theme: Theme?)
        fun setAppTheme(group: User.Group?)
        fun showErrorMessage(message: String)
        fun addSettings(settings: List<Any>?)
    }

    interface Presenter : Linking.Presenter {
        var selectedSetting: MenuItem?
        fun handleBackgroundSetup()
        fun addSettings()
        fun handlePageError()
    }
}
