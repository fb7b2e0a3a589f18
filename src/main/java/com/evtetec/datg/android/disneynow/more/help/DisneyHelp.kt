/*
 * Declares the help screen's contract: the view adds background and theme setters to Help.View,
 * and the presenter joins Lifecycle.Presenter, Help.Presenter and PagePresenter. Where those
 * parents share members, Presenter overrides each one to call Help.Presenter's version explicitly,
 * so implementers get those defaults without choosing between parents themselves.
 */
package com.evtetec.datg.android.disneynow.more.help

import android.os.Bundle

import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.help.Help
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.profile.model.User

import io.reactivex.disposables.Disposable

interface DisneyHelp {
    interface View : Help.View {

        fun setBackground(assetURL: String?)

        fun setUserAppTheme(userProfile: User.Group)

        /**
         * Both error methods only forward to Help.View's defaults.
         */
        override fun showNoInternetConnectionError() {
            super.showNoInternetConnectionError()
        }

        override fun showGenericErrorDialog() {
            super.showGenericErrorDialog()
        }

    }

    /**
     * super<Help.Presenter> names which parent's default each override below uses; Kotlin requires
     * such an override when several inherited interfaces supply a body for the same member.
     */
    interface Presenter : Lifecycle.Presenter, Help.Presenter, PagePresenter {

        override val hasTrackedPageView: Boolean
            get() = super<Help.Presenter>.hasTrackedPageView

        override fun showError(throwable: Throwable) {
            super<Help.Presenter>.showError(throwable)
        }

        override fun handlePageLoadingError(throwable: Throwable) {
            super<Help.Presenter>.handlePageLoadingError(throwable)
        }

        override fun subscribeToPageExitEvents(onPageExit: (Boolean) -> Unit): Disposable {
            return super<Help.Presenter>.subscribeToPageExitEvents(onPageExit)
        }

        override fun trackClick(ctaText: String) {
            super<Help.Presenter>.trackClick(ctaText)
        }

        override fun trackPageView() {
            super<Help.Presenter>.trackPageView()
        }

        override fun onTrackModuleView(moduleTitle: String, menuItem: MenuItem) {
            super<Help.Presenter>.onTrackModuleView(moduleTitle, menuItem)
        }

        override fun trackPageExit() {
            super<Help.Presenter>.trackPageExit()
        }

        override fun onTrackPageExit() {
            super<Help.Presenter>.onTrackPageExit()
        }

        override fun saveInstanceState(outState: Bundle?) {
            super<Help.Presenter>.saveInstanceState(outState)
        }

        override fun restoreInstanceState(outState: Bundle?) {
            super<Help.Presenter>.restoreInstanceState(outState)
        }

        /**
         * The only member here without a body, so every implementer must supply it.
         */
        fun handleBackgroundSetup()

    }
}
