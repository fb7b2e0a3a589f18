package com.evtetec.datg.android.disneynow.more.tvprovider

import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.extensions.TVProviderValue
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User

interface TVProvider {

    interface View : PageView {
        fun showSignOutDialog(title: String, message: String, negative: String, positive: String)
        fun showAdobeErrorDialog()
        fun setUpHba(isHba: Boolean)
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
         * The default false tracks the click on the page; true tracks it on the sign-out dialog.
         */
        fun handleClickTracking(ctaText: String, isSimple: Boolean = false)
        /**
         * The default false tracks leaving the page; true tracks leaving the sign-out dialog.
         */
        fun handlePageExit(isSimple: Boolean = false)
        /**
         * The default false tracks a view of the page; true tracks a view of the sign-out dialog.
         */
        fun handlePageView(isSimple: Boolean = false)
        fun handleBackgroundSetup()
    }
}
