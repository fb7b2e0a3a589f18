package com.evtetec.datg.android.disneynow.more.tvprovider

import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.extensions.TVProviderValue
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User

interface TVProvider {

    interface View : PageView {
        fun showSignOutDialog(title: String, message: String, positive: String, negative: String)
        fun showAdobeErrorDialog()
        fun setUpHba(signOutRequest: Boolean)
        fun close()
        fun setBackground(backgroundUrl: String?)
        fun setUserAppTheme(group: User.Group)
    }

    interface Presenter : Lifecycle.Presenter, PagePresenter {
        fun getDistributor(): Distributor?
        fun getMessageResponse(value: TVProviderValue): String
        fun onSignOutPressed()
        fun triggerSignOutFlow()
        /**
         * The default false means a click is only tracked on its own unless the caller asks for a
         * page view as well.
         */
        fun handleClickTracking(ctaText: String, withPageView: Boolean = false)
        /**
         * Callers that pass nothing get false, so exit handling must cope with the non-exiting
         * case.
         */
        fun handlePageExit(isExiting: Boolean = false)
        /**
         * Defaults to false, so a bare call reports the page as not yet loaded.
         */
        fun handlePageView(isLoaded: Boolean = false)
        fun handleBackgroundSetup()
    }
}
