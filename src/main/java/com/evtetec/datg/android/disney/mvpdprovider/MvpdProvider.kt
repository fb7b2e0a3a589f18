/*
 * Declares the contract for a screen that shows a distributor's logo with header and message texts
 * and offers sign-out, split into a View, a Presenter and a ViewProvider. The activity looks up
 * its widgets with the ids from ViewProvider and forwards lifecycle events and clicks to the
 * Presenter. The Presenter answers by calling back into the View for dialogs, progress and
 * closing.
 */
package com.evtetec.datg.android.disney.mvpdprovider

import com.evtetec.datg.android.disney.common.ui.LayoutBackground
import com.evtetec.datg.android.disney.utils.MvpdProviderValue
import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.common.ui.ProgressView
import com.evtetec.datg.nebula.presentation.model.Distributor

interface MvpdProvider {

    interface View : PageView, LayoutBackground.View, ProgressView {
        fun showSignOutDialog(header: String,
                              message: String,
                              negative: String,
                              positive: String)
        fun showAdobeErrorDialog()
        fun setupHba(isHba: Boolean)
        fun close()
    }

    interface Presenter : PagePresenter, Lifecycle.Presenter, LayoutBackground.Presenter {
        fun triggerSignOutFlow()
        val distributor: Distributor?
        fun onSignOutPressed()
        fun getMessageResponse(mvpdProviderValue: MvpdProviderValue): String
        fun initialize()
        /**
         * The out flag defaults to false; the activity passes true only for the clicks and page
         * events of the sign-out dialog.
         */
        fun handleClickTracking(text: String, out: Boolean = false)
        fun handlePageExit(out: Boolean = false)
        fun handlePageView(out: Boolean = false)
    }

    /**
     * Each value is a view id that the activity hands to findViewById, so subclasses can supply
     * their own layouts.
     */
    interface ViewProvider {
        val progressLoadingViewRes: Int
        val mvpdProviderSignOutRes: Int
        val mvpdProviderImageRes: Int
        val mvpdProviderTextRes: Int
        val mvpdProviderTitleRes: Int
        val providerBackgroundRes: Int
    }
}
