/*
 * Defines the contract between the provider selection screen and its presenter. The view shows
 * Distributor entries, loading, a snackbar and error dialogs, and the presenter takes provider
 * picks and link requests.
 */
package com.evtetec.datg.android.starlord.signin

import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.presentation.model.Distributor

interface ProviderSelection {

    interface View : SignInFlow.View, PageView {

        var isWebViewOpened: Boolean

        fun toggleLoadingState(isLoading: Boolean)

        fun showProviders(providers: List<Distributor>)

        fun showPermissionsSnackbar(messageId: Int)

        /**
         * The message defaults to null, so a dialog can carry only a title.
         */
        fun showErrorDialog(title: String, message: String? = null)
    }

    interface Presenter : SignInFlow.Presenter, PagePresenter, Lifecycle.Presenter {

        fun selectProvider(distributor: Distributor, position: Int)

        fun goToMoreProviders(position: Int)

        fun goToMoreInfo()

        fun openMoreInfoLink(url: String, text: String)
    }
}
