/*
 * Adapts the shared more-providers sign-in screen to this app. It applies the default orientation
 * after the base setup and leaves theming and loading state without any visual effect. Both the
 * generic error dialog and the no-connection message end the sign-in flow through the presenter
 * when the user confirms them.
 */
package com.evtetec.datg.android.disney.auth.client

import android.os.Bundle
import com.evtetec.datg.android.disney.common.showMessageDialog
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.extension.setDefaultOrientation
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.signin.MoreProvidersActivity
import com.evtetec.datg.nebula.profile.model.User

abstract class DisneyMoreProvidersActivity : MoreProvidersActivity(), DisneyMoreProviders.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
    }

    /**
     * Left empty, so the theme call the presenter makes with the profile group changes nothing on
     * this screen.
     */
    override fun setTheme(profileType: User.Group) {}

    override fun toggleLoadingState(isLoading: Boolean) {}

    override fun showGenericErrorDialog() {
        showMessageDialog(
            title = getString(R.string.auth_generic_error_header),
            message = getString(R.string.auth_generic_error_message),
            positive = getString(R.string.auth_generic_error_button),
            positiveAction = { presenter.endSignInFlow() }
        )
    }

    /**
     * Returns 1, so on a landscape tablet the providers list uses a single column.
     */
    override fun getTabletColumnCount() = PROVIDERS_COLUMNS_NUMBER_FOR_TABLET_ON_LANDSCAPE

    companion object {
        const val PROVIDERS_COLUMNS_NUMBER_FOR_TABLET_ON_LANDSCAPE = 1
    }

    /**
     * As with the generic error dialog, confirming this message ends the sign-in flow.
     */
    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage(
            positiveAction = { presenter.endSignInFlow() }
        )
    }
}
