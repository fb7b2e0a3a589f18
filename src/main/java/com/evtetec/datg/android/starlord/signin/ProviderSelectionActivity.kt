/*
 * Base screen for choosing a provider from a list of Distributor entries. It reads the player
 * data, live flag, live resource and deeplink flag from the launching intent and passes them to
 * the subclass's inject. Subclasses then build the view, the text and the provider list, and the
 * presenter is restored and started. Lifecycle callbacks, back and up navigation and error dialogs
 * all go to the presenter, which handles tracking and the sign-in flow.
 */
package com.evtetec.datg.android.starlord.signin

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.showErrorDialog
import com.evtetec.datg.android.starlord.common.extensions.showNoInternetConnectionErrorDialog
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.presentation.model.Distributor
import javax.inject.Inject

abstract class ProviderSelectionActivity : CommonBaseActivity(), ProviderSelection.View {

    /**
     * Keys for the intent extras read in onCreate. A missing extra becomes null or false.
     */
    companion object {
        const val EXTRA_PLAYER_DATA = "com.evtetec.datg.android.starlord.signin.ExtraPlayerData"
        const val EXTRA_LIVE = "com.evtetec.datg.android.starlord.signin.ExtraLive"
        const val EXTRA_LIVE_RESOURCE = "com.evtetec.datg.android.starlord.signin.ExtraLiveResource"
        const val EXTRA_LIVE_DEEPLINK = "com.evtetec.datg.android.starlord.signin.ExtraLiveDeeplink"
    }

    abstract val contentLayout: Int
    abstract fun setupView()

    @field:Inject
    lateinit var presenter: ProviderSelection.Presenter

    protected var playerData: PlayerData? = null
    protected var isLive: Boolean = false
    protected var resource: String? = null
    protected var fromDeeplink: Boolean = false
    /**
     * This is lateinit, so a subclass must assign it before it is first read, or the read throws.
     */
    protected lateinit var providersAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

    abstract fun inject(data: PlayerData?, isLive: Boolean, resource: String? = null, fromDeeplink: Boolean = false)

    abstract fun setupProviderSelectionText(video: Video?)

    abstract override fun showProviders(providers: List<Distributor>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentLayout)
        playerData = intent.getParcelableExtra(EXTRA_PLAYER_DATA)
        isLive = intent.getBooleanExtra(EXTRA_LIVE, false)
        resource = intent.getStringExtra(EXTRA_LIVE_RESOURCE)
        fromDeeplink = intent.getBooleanExtra(EXTRA_LIVE_DEEPLINK, false)
        // inject runs before setupView and before any presenter call, because the presenter is an
        // injected lateinit field and any earlier use would throw.
        inject(playerData, isLive, resource, fromDeeplink)
        setupView()
        setupProviderSelectionText(playerData?.video)
        setupProvidersList()

        // State is restored before init so that a recreated screen resumes its earlier state. On
        // first launch the bundle is null.
        presenter.restoreInstanceState(savedInstanceState)
        presenter.init()
    }

    abstract fun setupProvidersList()

    abstract fun setupGridSpanSizeLookup(layoutManager: GridLayoutManager, position: Int)

    override fun close() {
        presenter.trackPageExit()
        finish()
    }

    /**
     * Authentication is cancelled and the presenter torn down before the default back handling
     * closes the screen.
     */
    override fun onBackPressed() {
        presenter.cancelAuthentication()
        presenter.onDestroy()
        super.onBackPressed()
    }

    /**
     * This runs on every destroy, so the sign-in flow disposable is cleared even when the screen
     * closes without a back press.
     */
    override fun onDestroy() {
        presenter.clearSignInFlowDisposable()
        super.onDestroy()
    }

    /**
     * The toolbar home button is tracked first and then handled exactly like a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            presenter.trackUpClick()
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The presenter pauses before the framework does and resumes after it, so the two calls mirror
     * each other.
     */
    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    /**
     * Dismissing the dialog ends the sign-in flow, and clicks inside it are passed to the
     * presenter for tracking.
     */
    override fun showGenericErrorDialog() {
        val message = getString(R.string.auth_generic_error_message)
        showErrorDialog(
                message,
                dismissListener = { presenter.endSignInFlow() },
                trackingCallback = { presenter.trackClick(it) }
        )
    }

    override fun showNoInternetConnectionError() {
        showNoInternetConnectionErrorDialog({ presenter.endSignInFlow() } , { presenter.trackClick(it) })
    }
}
