/*
 * Mobile provider-selection activity that adds a toolbar, back-button tinting and its own error
 * dialog to the shared DisneyProviderSelectionActivity. inject creates a
 * DisneyProviderSelectionModule subcomponent for this activity and the sign-in arguments. setTheme
 * applies the app theme for the profile group and lets the base class apply it. It then tints the
 * back button from the resolved colorPrimary, so the tint follows the theme just set. setupView
 * adds the toolbar after the base view setup has run.
 */
package com.evtetec.datg.android.disneynow.signin

import android.util.TypedValue

import com.evtetec.datg.android.disney.client.DisneyProviderSelectionActivity
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.extensions.setAppTheme
import com.evtetec.datg.android.disney.extensions.showMessageDialog
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.adnroid.dnow.core.extensions.attachToolbar
import com.evtetec.dtci.adnroid.dnow.core.extensions.setTint
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MobileDisneyProviderSelectionActivity : DisneyProviderSelectionActivity(){

    /**
     * Overrides the base property with a starting value of false; nothing in this file changes it.
     */
    override var isWebViewOpened = false

    private fun setupFabTheme() {
        val typedValue = TypedValue()
        // Called from setTheme after both theme calls, so it reads colorPrimary from the newly
        // applied theme. typedValue.data is used directly as a color int.
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        findViewById<FloatingActionButton>(R.id.btnBack)?.setTint(typedValue.data)
    }

    private fun setupToolbar() {
        attachToolbar(this, findViewById(R.id.toolbar), findViewById<FloatingActionButton>(R.id.btnBack))
    }

    override fun inject(
        playerData: PlayerData?,
        isLive: Boolean,
        resource: String?,
        fromDeeplink: Boolean
    ) {
        with(getApplicationComponent() as DisneyApplicationComponent) {
            plus(DisneyProviderSelectionModule(
                this@MobileDisneyProviderSelectionActivity,
                playerData,
                isLive,
                resource,
                fromDeeplink
            ))
                .inject(this@MobileDisneyProviderSelectionActivity)
        }
    }

    override fun setTheme(profileType: User.Group) {
        setAppTheme(profileType)
        super.setTheme(profileType)
        setupFabTheme()
    }

    override fun setupView() {
        super.setupView()
        setupToolbar()
    }

    override fun showErrorDialog(message: String, moreInfoUrl: String?) {
        // If moreInfoUrl is present, shows the generic dialog. Its positive button only ends the
        // sign-in flow, while its negative button opens the link and then ends the flow. If
        // moreInfoUrl is null, showGenericErrorDialog is used instead.
        moreInfoUrl?.let {
            showMessageDialog(
                getString(R.string.auth_generic_error_header),
                getString(R.string.auth_generic_error_message),
                getString(R.string.auth_generic_error_button),
                getString(R.string.auth_generic_more_info),
                positiveAction = { presenter.endSignInFlow() },
                negativeAction = {
                    presenter.openMoreInfoLink(moreInfoUrl, getString(R.string.auth_generic_more_info))
                    presenter.endSignInFlow()
                }
            )
        } ?: kotlin.run {
            showGenericErrorDialog()
        }
    }

}
