/*
 * Specializes the shared provider sign-in screen. On creation it fixes the orientation, builds its
 * dependency graph through a subcomponent of the application component, and applies a profile
 * theme whenever setTheme is called. Both error dialogs end the sign-in flow through the injected
 * presenter when their buttons are pressed, and the header requests do nothing.
 */
package com.evtetec.datg.android.disneynow.signin

import android.annotation.SuppressLint
import android.os.Bundle
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.signin.ProviderSignInActivity
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User

class DisneyProviderSignInActivity
    : ProviderSignInActivity(),
    DisneyProviderSignIn.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
    }

    // Only provider, playerData and isLive reach the module, so resource and fromDeepLink are
    // dropped and the module keeps its defaults of null and false. The cast assumes the
    // application component is the app-specific one and throws ClassCastException otherwise.
    @SuppressLint("VisibleForTests")
    override fun inject(provider: Distributor, playerData: PlayerData?, isLive: Boolean, resource: String?, fromDeepLink: Boolean) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(DisneyProviderSignInModule(this, provider, playerData, isLive))
            .inject(this)
    }

    override fun setTheme(profileType: User.Group) {
        setAppTheme(profileType)
    }

    override fun showStandardHeader() {
        // there is no header on disney implementation
    }

    override fun showLiveNotAvailableForSelectedProviderHeader(providerName: String) {
        // there is no header on disney implementation
    }

    override fun showUnsupportedAffiliateHeader() {
        // there is no header on disney implementation
    }

    // The dialog's single button ends the sign-in flow through the presenter.
    override fun showGenericErrorDialog() {
        showMessageDialog(
                getString(R.string.auth_generic_error_header),
                getString(R.string.auth_generic_error_message),
                getString(R.string.auth_generic_error_button),
                positiveAction = {
                    presenter.endSignInFlow()
                })
    }

    override fun showErrorDialog(message: String, moreInfoUrl: String?) {
        // With a link, the dialog gets a second button that opens the link and then ends the flow,
        // while the first button only ends it. Without a link, the given message is dropped and
        // the generic text is shown instead.
        if (moreInfoUrl != null) {
            showMessageDialog(
                    getString(R.string.auth_generic_error_header),
                    message,
                    getString(R.string.auth_generic_error_button),
                    getString(R.string.auth_generic_more_info),
                    { presenter.endSignInFlow() }, {
                presenter.openMoreInfoLink(moreInfoUrl, getString(R.string.auth_generic_more_info))
                presenter.endSignInFlow()
            })
        } else {
            showGenericErrorDialog()
        }
    }
}
