/*
 * Specializes the shared provider-selection screen: it lays providers out in a grid, themes the
 * more-providers button, and reports loading, permission and error states. inject builds an
 * activity-scoped subcomponent whose presenter calls setTheme from its initializer.
 * setupProvidersList wires the adapter and grid, and showProviders later swaps in a list and
 * redraws. Button taps go to the presenter, and the callback of every error dialog ends the
 * sign-in flow through it.
 */
package com.evtetec.datg.android.disneynow.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtetec.datg.android.disney.extensions.showSnackbar
import android.provider.Settings
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.widget.Button
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.common.extension.toggleLoading
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.disneynow.common.extension.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.signin.ProviderSelectionActivity
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User

class DisneyProviderSelectionActivity : ProviderSelectionActivity(), DisneyProviderSelection.View {

    /**
     * Starts false on each new activity instance.
     */
    override var isWebViewOpened = false

    override fun toggleLoadingState(state: Boolean) {
        toggleLoading(state)
    }

    override fun showPermissionsSnackbar(messageId: Int) {
        // The action opens the system settings, where the storage permission can be granted.
        showSnackbar(messageId,
                R.string.permissions_snackbar_action,
                R.color.external_storage_snackbar_background,
                R.color.external_storage_snackbar_action_text,
                action = { startActivity(Intent(Settings.ACTION_SETTINGS)) })
    }

    /**
     * The app bar is set up after super.onCreate, since it looks up R.id.toolbar in the content
     * view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
        setupAppBar()
    }

    override val contentLayout: Int get() = R.layout.activity_provider_selection

    /**
     * The button is looked up with a safe call, so a layout without it gets no listener. A tap
     * plays the select sound only when an AudioEngine instance exists, then asks the presenter for
     * the more-providers screen.
     */
    override fun setupView() {
        findViewById<Button>(R.id.moreProvidersButton)?.setOnClickListener {
            AudioEngine.instance?.play(R.string.sound_select)
            presenter.goToMoreProviders(0)
        }
    }

    private fun setupAppBar() {
        setUpSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    }

    /**
     * The adapter gets the presenter for item events and a Glide request manager tied to this
     * activity. Every item spans one cell, so a span count of 3 from the integer resource lays
     * providers out three to a row.
     */
    override fun setupProvidersList() {
        providersAdapter = ProvidersAdapter(presenter, Glide.with(this))
        findViewById<RecyclerView>(R.id.providerList).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.providerList).isNestedScrollingEnabled = true
        findViewById<RecyclerView>(R.id.providerList).adapter = providersAdapter
        val gridSpanCount = resources.getInteger(R.integer.providersGridSpanCount)
        val gridLayoutManager = GridLayoutManager(this, gridSpanCount)
        setupGridSpanSizeLookup(gridLayoutManager, gridSpanCount)
        findViewById<RecyclerView>(R.id.providerList).layoutManager = gridLayoutManager
    }

    /**
     * If the adapter is not a ProvidersAdapter the new list is dropped, yet notifyDataSetChanged
     * still runs. The full rebind redraws every row, so an empty list clears the grid.
     */
    override fun showProviders(providers: List<Distributor>) {
        (providersAdapter as? ProvidersAdapter)?.providers = providers
        findViewById<RecyclerView>(R.id.providerList).adapter?.notifyDataSetChanged()
    }

    override fun setupGridSpanSizeLookup(gridLayoutManager: GridLayoutManager, spanCount: Int) {
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = 1
        }
    }

    override fun setupProviderSelectionText(video: Video?) {
    }

    override fun inject(playerData: PlayerData?, isLive: Boolean, resource: String?, fromDeeplink: Boolean) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(DisneyProviderSelectionModule(this, playerData, isLive))
            .inject(this)
    }

    /**
     * Only the button's text color changes here. The lookup is a safe call, so the theme still
     * applies when the layout lacks the button, and the color falls back to the colorPrimary
     * resource if the theme leaves the attribute unset.
     */
    override fun setTheme(profileType: User.Group) {
        setAppTheme(profileType)
        val attributes = intArrayOf(R.attr.colorPrimary)
        val typedArray = obtainStyledAttributes(attributes)
        val color = typedArray.getColor(0, getColorCompat(R.color.colorPrimary))
        findViewById<Button>(R.id.moreProvidersButton)?.setTextColor(color)
        typedArray.recycle()
    }

    override fun showGenericErrorDialog() {
        val title = getString(R.string.auth_generic_error_header)
        val message = getString(R.string.auth_generic_error_message)
        val positiveButtonText = getString(R.string.auth_generic_error_button)
        showMessageDialog(title, message, positiveButtonText, null, {
            presenter.endSignInFlow()
        })
    }

    /**
     * The given title and message in the generic error dialog's form; closing it ends the sign-in
     * flow.
     */
    override fun showErrorDialog(title: String, message: String?) {
        // A null message is shown as an empty string.
        showMessageDialog(title, message ?: "", getString(R.string.auth_generic_error_button), null, {
            presenter.endSignInFlow()
        })
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage {
            presenter.endSignInFlow()
        }
    }

    companion object {

        /**
         * The live flag is always written, and the player data extra is added only when non-null.
         * For example newIntent(context) yields an Intent with live set to false and no player
         * data extra.
         */
        fun newIntent(context: Context, playerData: PlayerData? = null, isLive: Boolean = false): Intent {
            val intent = Intent(context, DisneyProviderSelectionActivity::class.java)
            intent.putExtra("com.evtetec.datg.android.starlord.signin.ExtraLive", isLive)
            if (playerData != null) {
                intent.putExtra("com.evtetec.datg.android.starlord.signin.ExtraPlayerData", playerData)
            }

            return intent
        }
    }
}
