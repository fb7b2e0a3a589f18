/*
 * Shared base activity for the provider-selection screen. It looks up its views, fills a grid of
 * distributors through an adapter that receives the presenter, and sends button taps, dialog
 * choices and snackbar actions back to that presenter. The view fields stay null until setupView
 * assigns them, and the other view methods reach them only through safe calls, so those methods do
 * nothing before setupView runs. Showing providers replaces the adapter's list and rebinds every
 * row, and the loading state shows the animation in place of the content. The companion builds the
 * launch intent, writing the sign-in extras under fixed keys.
 */
package com.evtetec.datg.android.disney.client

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
import com.evtetec.datg.android.disney.extensions.showMessageDialog
import com.evtetec.datg.android.disney.extensions.showNoInternetConnectionErrorMessage
import com.evtetec.datg.android.disney.extensions.showSnackbar
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.common.ui.game.GameData
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.signin.ProviderSelectionActivity
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.dtci.adnroid.dnow.core.extensions.setShown
import com.evtetec.datg.android.disney.extension.setDefaultOrientation

abstract class DisneyProviderSelectionActivity : ProviderSelectionActivity(), DisneyProviderSelection.View {

    /**
     * Every use of these views is a safe call, so a missing id or an early call leaves the screen
     * unchanged instead of failing.
     */
    protected var providerSelectionHeader: TextView? = null
    protected var providerSelectionTextView: TextView? = null
    protected var providerSelectionFooter: TextView? = null
    protected var moreProvidersButton: Button? = null
    protected var providerList: RecyclerView? = null
    protected var loadingView: LottieAnimationView? = null

    /**
     * setupView looks up views by id, so each id it uses must be in this layout.
     */
    override val contentLayout : Int
        get() = R.layout.activity_provider_selection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the default orientation once the base class has finished its own creation.
        setDefaultOrientation()
    }

    override fun setTheme(profileType: User.Group) {
        // Reads colorPrimary from the current theme and uses the app's colorPrimary resource when
        // the theme does not set it.
        val typedValue = obtainStyledAttributes(intArrayOf(com.airbnb.lottie.R.attr.colorPrimary))
        val primary = typedValue.getColor(0, ContextCompat.getColor(this, R.color.colorPrimary))
        setButtonColors(primary)
        // The TypedArray is recycled only after the color has been read from it, because it must
        // not be used after recycling.
        typedValue.recycle()
    }

    /**
     * Subclasses can override this to tint more views; the base tints only the more-providers
     * button.
     */
    protected open fun setButtonColors(primary : Int){
        moreProvidersButton?.setTextColor(primary)
    }

    @SuppressLint("InvalidSetHasFixedSize")
    override fun setupProvidersList() {
        // The Glide request manager passed in is bound to this activity's lifecycle.
        providersAdapter = ProvidersAdapter(presenter, Glide.with(this))
        providerList?.setHasFixedSize(true)
        providerList?.isNestedScrollingEnabled = true

        providerList?.adapter = providersAdapter

        // The column count comes from a resource, so it can differ by configuration; a value of 3
        // puts providers three to a row.
        val spanCount = resources.getInteger(R.integer.providersGridSpanCount)
        val layoutManager = GridLayoutManager(this, spanCount)
        // The span lookup is installed before the manager is attached to the list.
        setupGridSpanSizeLookup(layoutManager, spanCount)

        providerList?.layoutManager = layoutManager
    }

    /**
     * Every item takes exactly one span, so with a spanCount of 3 the items fill rows of three and
     * none of them stretches across a row.
     */
    override fun setupGridSpanSizeLookup(gridLayoutManager: GridLayoutManager, spanCount: Int) {
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        gridLayoutManager.spanSizeLookup = spanSizeLookup
    }

    override fun showProviders(providers: List<Distributor>) {
        (providersAdapter as? ProvidersAdapter)?.providers = providers
        providerList?.adapter?.notifyDataSetChanged()
    }

    override fun setupView() {
        providerSelectionHeader = findViewById(R.id.providerSelectionHeader)
        providerSelectionTextView = findViewById(R.id.providerSelectionTextView)
        providerSelectionFooter = findViewById(R.id.providerSelectionFooter)
        moreProvidersButton = findViewById(R.id.moreProvidersButton)
        providerList = findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.providerList)
        loadingView = findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.providerSelectionRefreshProgressLoadingView)

        // A tap plays the select sound, but only if the audio engine instance exists, and then
        // calls goToMoreProviders with 0.
        moreProvidersButton?.setOnClickListener {
            AudioEngine.instance?.play(R.string.sound_select)
            presenter.goToMoreProviders(0)
        }
    }

    override fun setupProviderSelectionText(video: Video?) {
        // Subclasses should override this to set up the top provider selection text
    }

    override fun showNoInternetConnectionError() {
        // The callback given to the no-connection message ends the sign-in flow.
        showNoInternetConnectionErrorMessage {
            presenter.endSignInFlow()
        }
    }

    override fun showGenericErrorDialog() {
        val header = getString(R.string.auth_generic_error_header)
        val message = getString(R.string.auth_generic_error_message)
        val positiveAction = getString(R.string.auth_generic_error_button)
        // Only a positive action is supplied, and choosing it ends the sign-in flow.
        showMessageDialog(header, message, positiveAction,
                positiveAction = {
                    presenter.endSignInFlow()
                }
        )
    }

    override fun showPermissionsSnackbar(messageResId: Int) {
        // The snackbar's action opens system settings for result under SETTINGS_REQUEST, and the
        // snackbar is shown for SNACKBAR_DURATION.
        showSnackbar(messageResId,
                R.string.permissions_snackbar_action,
                R.color.external_storage_snackbar_background,
                R.color.external_storage_snackbar_action_text,
                SNACKBAR_DURATION,
                action = {
                    startActivityForResult(Intent(Settings.ACTION_SETTINGS), SETTINGS_REQUEST)
                })
    }

    override fun toggleLoadingState(isLoading: Boolean) {
        // The loading animation is always the opposite of the content: with isLoading true only
        // the animation shows, and with false it hides while the list, button, header, text and
        // footer show.
        loadingView?.setShown(isLoading)
        providerList?.setShown(!isLoading)
        moreProvidersButton?.setShown(!isLoading)
        providerSelectionHeader?.setShown(!isLoading)

        providerSelectionTextView?.setShown(!isLoading)
        providerSelectionFooter?.setShown(!isLoading)
    }

    companion object {
        /**
         * This request code goes with the settings screen opened from the permissions snackbar.
         */
        private const val SETTINGS_REQUEST: Int = 0
        private const val SNACKBAR_DURATION: Int = 15000

        fun <T> newIntent(context: Context,
                          playerData: PlayerData? = null,
                          live: Boolean = false,
                          liveResource: String? = null,
                          liveDeeplink: Boolean = false,
                          disneyProviderSelectionActivity: Class<T>,
                          gameData: GameData? = null): Intent {
            // The live and live-deeplink flags are always written, false by default, while player
            // data, live resource and game data are added only when they are non-null, so a reader
            // finds those extras absent rather than null.
            val intent = Intent(context, disneyProviderSelectionActivity)
            intent.putExtra("com.evtetec.datg.android.starlord.signin.ExtraLive", live)
            if (playerData != null)
                intent.putExtra("com.evtetec.datg.android.starlord.signin.ExtraPlayerData", playerData)
            if (liveResource != null)
                intent.putExtra("com.evtetec.datg.android.starlord.signin.ExtraLiveResource", liveResource)
            intent.putExtra("com.evtetec.datg.android.starlord.signin.ExtraLiveDeeplink", liveDeeplink)
            if(gameData != null)
                intent.putExtra("com.evtetec.datg.android.starlord.signin.ExtraGameData", gameData)
            return intent
        }
    }
}
