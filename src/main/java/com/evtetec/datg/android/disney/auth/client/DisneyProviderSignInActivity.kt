/*
 * Base sign-in screen that turns sign-in errors into message dialogs, and every one of those
 * dialogs finishes by asking the presenter to end the sign-in flow. The three header hooks are
 * left empty here, and onCreate applies the default orientation once the base activity has been
 * set up.
 */
package com.evtetec.datg.android.disney.auth.client

import android.annotation.SuppressLint
import android.os.Bundle
import com.evtetec.datg.android.disney.common.showMessageDialog
import com.evtetec.datg.android.disney.extension.setDefaultOrientation
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.signin.ProviderSignInActivity

@SuppressLint("Registered")
abstract class DisneyProviderSignInActivity : ProviderSignInActivity(), DisneyProviderSignIn.View {

    override fun showStandardHeader() {

    }

    override fun showUnsupportedAffiliateHeader() {
    }

    override fun showLiveNotAvailableForSelectedProviderHeader(providerName: String) {

    }

    /**
     * With a link, a two-button dialog is shown, and its more-info button opens the link before
     * ending the flow. A null link falls back to the generic one-button dialog.
     */
    override fun showErrorDialog(message: String, moreInfoLink: String?) {
        if (moreInfoLink != null) {
            showMessageDialog(
                getString(R.string.auth_generic_error_header),
                message,
                getString(R.string.auth_generic_error_button),
                getString(R.string.auth_generic_more_info),
                {
                    presenter.endSignInFlow()
                },
                {
                    presenter.openMoreInfoLink(moreInfoLink, getString(R.string.auth_generic_more_info))
                    presenter.endSignInFlow()
                }
            )
        } else {
            showGenericErrorDialog()
        }
    }

    override fun showGenericErrorDialog() {
        showMessageDialog(
            getString(R.string.auth_generic_error_header),
            getString(R.string.auth_generic_error_message),
            getString(R.string.auth_generic_error_button),
            positiveAction = { presenter.endSignInFlow() }
        )
    }

    /**
     * Orientation is set only after super.onCreate, so the base activity is fully created first.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
    }
}
