/*
 * Defines the contract for the provider list screen. The presenter exposes the distributor list
 * and handles selection and text filtering. The view shows providers, the empty state and loading.
 */
package com.evtetec.datg.android.starlord.signin

import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.presentation.model.Distributor

interface MoreProviders {

    interface View : SignInFlow.View, PageView {
        fun showProviders(providers: List<Distributor>)
        /**
         * isEmpty is true when no provider is left to list, so the no-results text shows.
         */
        fun onDataSetChanged(isEmpty: Boolean)
        /**
         * This setter and isWebViewOpened let the presenter store whether a web view is open and
         * read it back from the view.
         */
        fun setWebViewOpened(value: Boolean)
        fun isWebViewOpened(): Boolean
        fun toggleLoadingState(loading: Boolean)
    }

    interface Presenter : SignInFlow.Presenter, PagePresenter, Lifecycle.Presenter {
        val providers: List<Distributor>
        fun selectProvider(provider: Distributor, position: Int)
        fun filterProviders(query: String)
    }
}
