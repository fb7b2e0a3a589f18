/*
 * Declares the view, presenter and resource-provider contracts for the Mvpd provider settings
 * screen. The view shows progress, dialogs and a background through the shared interfaces it
 * extends. The presenter exposes the current Distributor, tracking hooks and the sign-out steps.
 */
package com.evtetec.datg.android.disney.settings.mvpdprovider

import com.evtetec.datg.android.disney.common.ui.LayoutBackground
import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.extensions.MvpdProviderValue
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.common.ui.ProgressView
import com.evtetec.datg.nebula.presentation.model.Distributor

interface MvpdProvider {

    interface View : PageView, LayoutBackground.View, ProgressView {

        fun showAdobeErrorDialog()

        fun setupHba(isSMVEntitled: Boolean)

        fun showSignOutDialog(title: String,
                              description: String,
                              positiveCta: String,
                              negativeCta: String)

        fun close()
    }

    interface Presenter : PagePresenter, Lifecycle.Presenter, LayoutBackground.Presenter {
        /**
         * Nullable, so callers must handle the case where no distributor is set.
         */
        val distributor: Distributor?

        fun initialize()
        /**
         * Default values declared in an interface apply to every implementation, and overriding
         * functions cannot redeclare them.
         */
        fun handlePageView(shouldTrack: Boolean = false)
        fun handlePageExit(shouldExit: Boolean = false)
        fun handleClickTracking(ctaText: String, shouldTrack: Boolean = false)
        fun getMessageResponse(value: MvpdProviderValue): String
        fun onSignOutPressed()
        fun triggerSignOutFlow()
    }

    /**
     * Exposes resource ids as Int values, so the screen's image, texts, background and progress
     * view come from an implementation rather than being fixed in the contract.
     */
    interface ViewProvider {

        val mvpdProviderImageRes: Int
        val mvpdProviderTitleRes: Int
        val mvpdProviderTextRes: Int
        val mvpdProviderSignOutRes: Int

        val providerBackgroundRes: Int
        val progressLoadingViewRes: Int
    }
}
