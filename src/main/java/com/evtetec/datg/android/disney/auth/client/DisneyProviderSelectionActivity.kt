/*
 * Adapts the shared provider-selection screen to this app. setupView binds the header, text,
 * footer, button, grid and loading animation from the layout into nullable fields that the other
 * methods read. setupProvidersList attaches an adapter built on the presenter and a grid whose
 * span count comes from resources, and it depends on providerList having been bound first. The
 * presenter then drives the screen through showProviders, toggleLoadingState and the dialog and
 * snackbar methods. newIntent builds the launching Intent with its extras.
 */
package com.evtetec.datg.android.disney.auth.client

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.common.showMessageDialog
import com.evtetec.datg.android.disney.common.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.extension.setDefaultOrientation
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.disney.extensions.showSnackbar
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.signin.ProviderSelectionActivity
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User

abstract class DisneyProviderSelectionActivity : ProviderSelectionActivity(), DisneyProviderSelection.View {

    /**
     * Nullable views that setupView fills in. Before that, every method here that touches them
     * does nothing, because all access goes through safe calls.
     */
    protected var loadingView: LottieAnimationView? = null
    protected var moreProvidersButton: Button? = null
    protected var providerList: RecyclerView? = null
    protected var providerSelectionFooter: TextView? = null
    protected var providerSelectionHeader: TextView? = null
    protected var providerSelectionTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
    }

    override fun setTheme(profileType: User.Group) {
        // Reads colorPrimary from the current theme, falling back to the app's colorPrimary color
        // resource if the theme lacks it. The profile group argument is not used.
        val typedArray = obtainStyledAttributes(intArrayOf(com.airbnb.lottie.R.attr.colorPrimary))
        setButtonColors(typedArray.getColor(0, ContextCompat.getColor(this, R.color.colorPrimary)))
        typedArray.recycle()
    }

    override val contentLayout: Int
        get() = R.layout.activity_provider_selection

    /**
     * Tints only the more-providers button text; subclasses can override this to color more views.
     */
    protected open fun setButtonColors(textColor: Int) {
        moreProvidersButton?.setTextColor(textColor)
    }

    @SuppressLint("InvalidSetHasFixedSize")
    override fun setupProvidersList() {
        // The adapter is built with the presenter and a Glide request manager bound to this
        // activity's lifecycle.
        providersAdapter = ProvidersAdapter(presenter, Glide.with(this))
        providerList?.setHasFixedSize(true)
        providerList?.isNestedScrollingEnabled = true
        providerList?.adapter = providersAdapter
        // The span count is an integer resource, so it can differ by device configuration.
        val spanCount = resources.getInteger(R.integer.providersGridSpanCount)
        val layoutManager = GridLayoutManager(this, spanCount)
        setupGridSpanSizeLookup(layoutManager, spanCount)
        providerList?.layoutManager = layoutManager
    }

    override fun setupGridSpanSizeLookup(gridLayoutManager: GridLayoutManager, spanCount: Int) {
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Each item takes one span, so a row holds spanCount providers. For example, with 3
            // spans, 7 providers fill two full rows and put one item on the third. The spanCount
            // argument is not used here.
            override fun getSpanSize(position: Int) = 1
        }
    }

    override fun setupView() {
        providerSelectionHeader = findViewById(R.id.providerSelectionHeader)
        providerSelectionTextView = findViewById(R.id.providerSelectionTextView)
        providerSelectionFooter = findViewById(R.id.providerSelectionFooter)
        moreProvidersButton = findViewById(R.id.moreProvidersButton)
        // The list's id comes from another module's R class rather than this app's R.
        providerList = findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.providerList)
        loadingView = findViewById(R.id.providerSelectionRefreshProgressLoadingView)

        // A click plays the select sound if an AudioEngine instance exists, then asks the
        // presenter to open more providers with 0 as the argument.
        moreProvidersButton?.setOnClickListener {
            AudioEngine.instance?.play(R.string.sound_select)
            presenter.goToMoreProviders(0)
        }
    }

    /**
     * Shows the snackbar with SNACKBAR_DURATION of 15000. Its action opens the system settings
     * screen with SETTINGS_REQUEST as the request code.
     */
    override fun showPermissionsSnackbar(messageResId: Int) {
        showSnackbar(
            message = messageResId,
            actionTextRes = R.string.permissions_snackbar_action,
            backgroundColorRes = R.color.external_storage_snackbar_background,
            actionTextColorRes = R.color.external_storage_snackbar_action_text,
            duration = SNACKBAR_DURATION,
            action = {
                val intent = Intent(Settings.ACTION_SETTINGS)
                startActivityForResult(intent, SETTINGS_REQUEST)
            }
        )
    }

    /**
     * Confirming the dialog ends the sign-in flow through the presenter.
     */
    override fun showGenericErrorDialog() {
        showMessageDialog(
            title = getString(R.string.auth_generic_error_header),
            message = getString(R.string.auth_generic_error_message),
            positive = getString(R.string.auth_generic_error_button),
            positiveAction = { presenter.endSignInFlow() }
        )
    }

    override fun setupProviderSelectionText(video: Video?) {
        // no-op
    }

    /**
     * If the adapter is not a ProvidersAdapter, the list data stays unchanged, but
     * notifyDataSetChanged still runs. A full refresh is used because the whole provider list is
     * replaced at once.
     */
    override fun showProviders(providers: List<Distributor>) {
        (providersAdapter as? ProvidersAdapter)?.providers = providers
        providerList?.adapter?.notifyDataSetChanged()
    }

    /**
     * While loading, only the animation is visible. Afterwards the list, button, header, text and
     * footer are each set to the opposite visibility of the animation.
     */
    override fun toggleLoadingState(isLoading: Boolean) {
        loadingView?.setVisible(isLoading)
        providerList?.setVisible(!isLoading)
        moreProvidersButton?.setVisible(!isLoading)
        providerSelectionHeader?.setVisible(!isLoading)
        providerSelectionTextView?.setVisible(!isLoading)
        providerSelectionFooter?.setVisible(!isLoading)
    }

    companion object {

        private const val SETTINGS_REQUEST = 0
        private const val SNACKBAR_DURATION = 15000

        /**
         * Generic over the target Activity class so any subclass can be launched. isLive and
         * isLiveDeeplink are always added as extras, while player data and the live resource are
         * added only when they are non-null.
         */
        fun <T> newIntent(
            context: Context, data: PlayerData? = null, isLive: Boolean = false,
            liveResource: String? = null, isLiveDeeplink: Boolean = false,
            disneyProviderSelectionActivity: Class<T>
        ): Intent {
            return Intent(context, disneyProviderSelectionActivity).apply {
                putExtra("com.evtetec.datg.android.starlord.signin.ExtraLive", isLive)
                data?.let { putExtra("com.evtetec.datg.android.starlord.signin.ExtraPlayerData", it) }
                liveResource?.let { putExtra("com.evtetec.datg.android.starlord.signin.ExtraLiveResource", liveResource) }
                putExtra("com.evtetec.datg.android.starlord.signin.ExtraLiveDeeplink", isLiveDeeplink)
            }
        }
    }

    /**
     * As with the generic error dialog, confirming this message ends the sign-in flow.
     */
    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorMessage(
            positiveAction = {
                presenter.endSignInFlow()
            }
        )
    }
}
