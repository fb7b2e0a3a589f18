/*
 * Base activity for the provider sign-in screen. It applies the default orientation on creation,
 * leaves the three header hooks empty for subclasses, and shows error dialogs whose buttons end
 * the sign-in flow through the presenter. An error that comes with a more-info text gets a second
 * button that opens it before ending the flow; without that text, the generic error dialog is
 * shown.
 */
package com.evtetec.datg.android.disney.client

import android.os.Bundle
import com.evtetec.datg.android.disney.extensions.showMessageDialog
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.signin.ProviderSignInActivity
import com.evtetec.datg.android.disney.extension.setDefaultOrientation

abstract class DisneyProviderSignInActivity : ProviderSignInActivity(), DisneyProviderSignIn.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
    }

    override fun showLiveNotAvailableForSelectedProviderHeader(providerName : String) {
        // Subclasses should override this to show when signing into a provider who doesn't support an live channel's live streams
    }

    override fun showStandardHeader() {
        // Subclasses should override this to show a standard header
    }

    override fun showUnsupportedAffiliateHeader() {
        // Subclasses should override this to show a header for unsupported affiliate
    }

    /**
     * defaultText picks the dialog: a non-null value gives a two-button dialog showing message,
     * and null falls back to the generic dialog, which does not show message.
     */
    override fun showErrorDialog(message: String, defaultText: String?) {
        if (defaultText != null) {
            val header = getString(R.string.auth_generic_error_header)
            val positiveAction = getString(R.string.auth_generic_error_button)
            val negativeAction = getString(R.string.auth_generic_more_info)
            // The negative button passes defaultText and the more-info label to openMoreInfoLink
            // and then ends the flow, so either button closes out sign-in.
            showMessageDialog(header, message, positiveAction, negativeAction,
                    positiveAction = {
                        presenter.endSignInFlow()
                    },
                    negativeAction = {
                        presenter.openMoreInfoLink(defaultText, getString(R.string.auth_generic_more_info))
                        presenter.endSignInFlow()
                    })
        } else {
            showGenericErrorDialog()
        }
    }

    /**
     * Header, message and button text come from fixed string resources, so this dialog reads the
     * same whatever the error was.
     */
    override fun showGenericErrorDialog() {
        val header = getString(R.string.auth_generic_error_header)
        val message = getString(R.string.auth_generic_error_message)
        val positiveAction = getString(R.string.auth_generic_error_button)
        showMessageDialog(header, message, positiveAction,
                positiveAction = {
                    presenter.endSignInFlow()
                })
    }
}
