/*
 * Acts as the provider selection screen on top of the shared provider selection activity, and as
 * the view that its presenter drives. setupView restyles the inherited widgets and looks up the
 * loading animation. showProgressIndicator and hideProgressIndicator then swap the provider views
 * for that animation and back. Error dialogs hand their button actions back to the presenter,
 * which ends the sign-in flow.
 */
package com.evtetec.datg.android.disney.ott.signin

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.disney.auth.client.DisneyProviderSelectionActivity
import com.evtetec.datg.android.disney.common.showMessageDialog
import com.evtetec.datg.android.disney.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.extension.setFocusTextColor
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData

class TvDisneyProviderSelectionActivity: DisneyProviderSelectionActivity(), TvDisneyProviderSelection.View {

    /**
     * The presenter sets this to true before single sign-on starts and clears it afterwards. While
     * it is true, the presenter's onResume does not reset its subscriptions.
     */
    override var isWebViewOpened = false

    /**
     * Null until setupView looks it up. Every use is null-safe, so progress calls made before then
     * do nothing.
     */
    private var progressLoadingView: LottieAnimationView? = null

    /**
     * Stops and hides the loading animation and shows the provider selection views again.
    */
    override fun hideProgressIndicator() {
        progressLoadingView?.setVisible(false)
        progressLoadingView?.cancelAnimation()
        // Rewinds the animation so it rests on its first frame while hidden.
        progressLoadingView?.progress = 0F
        providerSelectionHeader?.setVisible(true)
        providerSelectionTextView?.setVisible(true)
        providerSelectionFooter?.setVisible(true)
        moreProvidersButton?.setVisible(true)
        providerList?.setVisible(true)
    }

    /**
     * Casts the application component to the Disney component, so any other component type fails
     * here at runtime. The module is built from the launch arguments and fills this activity's
     * injected fields.
     */
    override fun inject(playerData: PlayerData?, showSkip: Boolean, resource: String?, testDownloadFlow: Boolean) {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(DisneyProviderSelectionModule(this, playerData, showSkip, resource))
                .inject(this)
    }

    override fun setupProvidersList() {
        // Runs the base list setup first, so the item spacing is added to a list that is already
        // configured.
        super.setupProvidersList()
        // The list is found by an id from another module's resource class. Each tile is spaced by
        // the provider_tile_margin dimension.
        findViewById<RecyclerView>(com.evtetec.datg.videoplatforms.android.watchdc.R.id.providerList)
                .addItemDecoration(DisneyTileItemSpaceDecoration(resources.getDimensionPixelSize(R.dimen.provider_tile_margin)))
    }

    override fun setupView() {
        // The base setup must run first because the inherited views used below are null until
        // then.
        super.setupView()
        moreProvidersButton?.background = getDrawable(R.drawable.button_select_states)
        moreProvidersButton?.setFocusTextColor(getColorCompat(R.color.colorPrimary))
        providerSelectionHeader?.text = resources.getString(R.string.mvpd_header)
        providerSelectionFooter?.setVisible(false)
        progressLoadingView = findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.progressLoadingView)
        // The provider list takes focus first, so selection starts on the tiles rather than on the
        // button.
        providerList?.requestFocus()
    }

    override fun showErrorDialog(message: String, url: String?) {
        // With a link, the dialog gets a more-info button; without one, the generic error dialog
        // is shown. In both cases the message argument is not displayed.
        if(url != null) {
            showMessageDialog(
                    getString(R.string.auth_generic_error_header),
                    getString(R.string.auth_generic_error_message),
                    getString(R.string.auth_generic_error_button),
                    getString(R.string.auth_generic_more_info),
                    {
                        presenter.endSignInFlow()
                    },
                    {
                        // The link is opened before the sign-in flow is ended.
                        presenter.openMoreInfoLink(url, getString(R.string.auth_generic_more_info))
                        presenter.endSignInFlow()
                    })
        } else {
            showGenericErrorDialog()
        }
    }

    /**
     * Mirrors hideProgressIndicator: all provider views are hidden and only the animation is
     * shown.
     */
    override fun showProgressIndicator() {
        providerSelectionHeader?.setVisible(false)
        providerSelectionTextView?.setVisible(false)
        providerSelectionFooter?.setVisible(false)
        moreProvidersButton?.setVisible(false)
        providerList?.setVisible(false)
        progressLoadingView?.setVisible(true)
        progressLoadingView?.playAnimation()
    }

    override val contentLayout: Int get() = R.layout.activity_provider_selection

    override fun setButtonColors(color: Int) {
        moreProvidersButton?.setFocusTextColor(color)
    }

    override fun showNoSsoSdkError(title: String, message: String, button: String) {
        // A single-button dialog whose only action ends the sign-in flow.
        showMessageDialog(
                title,
                message,
                button,
                positiveAction = {
                    presenter.endSignInFlow()
                })
    }
}
