package com.evtetec.datg.android.disney.more

import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.common.ui.ProgressView
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User

interface MorePage {

    /**
     * View any View implementation should extend
     * Child views should implement this
     */
    interface View : PageView, ProgressView {
        /**
         * Null means nothing to add; each element is turned into a list item by the adapter
         * factory.
         */
        fun addSettings(listItem: List<Any>?)
        fun setAppTheme(profile: User.Group)
        fun setBackground(theme: Theme?)
        fun showErrorMessage(message: String)
        fun showOopsErrorDialog(oops: Oops) {}
    }

    /**
     * Presenter
     * implementations are injected into [MorePageActivity]
     */
    interface Presenter : Linking.Presenter {
        /**
         * Expected to push its items to the view through View.addSettings.
         */
        fun addSettings()
        var selectedSetting: MenuItem?
        fun handleBackgroundSetup()
        fun handlePageError()
    }

    /**
     * view provider - supplies the layout and view resource ids used by [MorePageActivity]
     */
    interface ViewProvider {
        val errorTextViewRes: Int
        val layoutMorePageRes: Int
        val moreListRes: Int
        val progressLoadingViewRes: Int
        val morePageBackgroundRes: Int
    }
}
