package com.evtetec.datg.android.starlord.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.extensions.showErrorDialog
import com.evtetec.datg.android.starlord.common.extensions.visible
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.presentation.model.Distributor
import javax.inject.Inject

open class ProviderSignInActivity : CommonBaseActivity(), ProviderSignIn.View {

    @Inject
    lateinit var presenter: ProviderSignIn.Presenter

    override val webView: WebView by lazy { findViewById<WebView>(R.id.providerWebView) }

    /**
     * The previous step is navigated to only from inside the cancellation callback, so it runs
     * after cancelAuthentication finishes, while the activity itself is popped right away.
     */
    private fun goBack() {
        presenter.cancelAuthentication {
            presenter.navigateToPreviousStep()
        }
        super.onBackPressed()
    }

    private fun handleProgressChange(progress: Int) {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        // The visibility check avoids re-setting visibility on every progress tick.
        if (!progressBar.visible) progressBar.visible = true
        progressBar.progress = progress
        // Hides the bar once a load reaches its maximum; the next progress event shows it again.
        if (progress == progressBar.max) progressBar.visible = false
    }

    private fun setupWebView() {
        webView.settings.apply {
            builtInZoomControls = true
            displayZoomControls = false
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                handleProgressChange(newProgress)
            }
        }
    }

    /**
     * Open so a subclass can build its own component; defaults match newIntent's optional
     * arguments.
     */
    protected open fun inject(provider: Distributor, data: PlayerData?, isLive: Boolean, resource: String? = null, fromDeepLink: Boolean = false) {
        getApplicationComponent().plus(ProviderSignInModule(this, provider, data, isLive, resource, fromDeepLink)).inject(this)
    }

    override fun onBackPressed() {
        // Back first walks the web view's own history so a multi-page provider login isn't
        // abandoned; only on the first page does it leave the activity.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            presenter.trackUpClick()
            goBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_provider_sign_in)
        setUpSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setupWebView()
        val provider = intent.getParcelableExtra<Distributor?>(EXTRA_PROVIDER)
        val data = intent.getParcelableExtra<PlayerData?>(EXTRA_PLAYER_DATA)
        val isLive = intent.getBooleanExtra(EXTRA_LIVE, false)
        val liveResource = intent.getStringExtra(EXTRA_LIVE_RESOURCE)
        val fromDeeplink = intent.getBooleanExtra(EXTRA_LIVE_DEEPLINK, false)
        // Injection happens only when the provider extra is present; without it the lateinit
        // presenter stays unset and the first presenter call (at the latest in onResume) throws.
        provider?.let { inject(it, data, isLive, liveResource, fromDeeplink) }
        intent.getStringExtra(EXTRA_URL)?.let {
            findViewById<WebView>(R.id.providerWebView).loadUrl(it)
        }
    }

    /**
     * The sign-in flow subscription is cleared separately from destroy() in onPause, so it
     * survives pausing and is released only here.
     */
    override fun onDestroy() {
        presenter.clearSignInFlowDisposable()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                presenter.trackUpClick()
                goBack()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The presenter is torn down on every pause and started again in onResume, so its work only
     * runs while the screen is in the foreground.
     */
    override fun onPause() {
        presenter.destroy()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.init()
    }

    /**
     * With a more-info link a two-button dialog is shown; otherwise the shared error dialog ends
     * the sign-in flow when dismissed.
     */
    override fun showErrorDialog(message: String, moreInfoLink: String?) {
        if (moreInfoLink != null) {
            showErrorDialogWithMoreInfoButton(message, moreInfoLink)
        } else {
            showErrorDialog(message, null, { presenter.endSignInFlow() }, { presenter.trackClick(it) })
        }
    }

    protected fun showErrorDialogWithMoreInfoButton(message: String, url: String) {
        val tracking = getString(R.string.generic_error_positive_button)
        val moreInfo = getString(R.string.more_info)
        AlertDialog.Builder(this, R.style.AlertDialog)
                .setTitle(R.string.generic_error_title)
                .setMessage(message)
                .setPositiveButton(tracking) { _, _ -> presenter.trackClick(tracking) }
                .setNegativeButton(moreInfo) { _, _ ->
                    presenter.trackClick(moreInfo)
                    // The button label is capitalized before being passed to the presenter along
                    // with the link.
                    presenter.openMoreInfoLink(url, moreInfo.capitalize())
                }
                .setOnDismissListener { presenter.endSignInFlow() }
                .create()
                .show()
    }

    override fun close() {
        finish()
    }

    override fun showGenericErrorDialog() {
        showErrorDialog(getString(R.string.auth_generic_error_message))
    }

    override fun showLiveNotAvailableForSelectedProviderHeader(providerName: String) {
        val providerLoginText = findViewById<TextView>(R.id.providerLoginText)
        providerLoginText.text = resources.getString(R.string.provider_login_live_not_available_text, providerName)
    }

    override fun showNoInternetConnectionError() {
        super<ProviderSignIn.View>.showNoInternetConnectionError()
    }

    override fun showStandardHeader() {
        val providerLoginText = findViewById<TextView>(R.id.providerLoginText)
        providerLoginText.text = resources.getString(R.string.provider_login_standard_text)
    }

    override fun showUnsupportedAffiliateHeader() {
        val providerLoginText = findViewById<TextView>(R.id.providerLoginText)
        providerLoginText.text = resources.getString(R.string.provider_login_unsupported_affiliate_text)
    }

    companion object {

        /**
         * Keys are private, so newIntent is the only way to build an intent this activity reads
         * correctly.
         */
        private const val EXTRA_LIVE = "com.evtetec.datg.android.starlord.signin.ExtraLive"
        private const val EXTRA_LIVE_DEEPLINK = "com.evtetec.datg.android.starlord.signin.ExtraLiveDeeplink"
        private const val EXTRA_LIVE_RESOURCE = "com.evtetec.datg.android.starlord.signin.ExtraLiveResource"
        private const val EXTRA_PLAYER_DATA = "com.evtetec.datg.android.starlord.signin.ExtraPlayerData"
        private const val EXTRA_PROVIDER = "com.evtetec.datg.android.starlord.signin.ExtraProvider"
        private const val EXTRA_URL = "com.evtetec.datg.android.starlord.signin.ExtraProviderUrl"

        /**
         * The activity class is a parameter so a subclass can be launched with the same extras;
         * null player data and a null resource are left out of the intent rather than stored as
         * null.
         */
        fun <T> newIntent(context: Context, providerUrl: String, provider: Distributor, data: PlayerData?, isLive: Boolean, resource: String? = null, fromDeepLink: Boolean = false, providerSigninActivity: Class<T>): Intent {
            val intent = Intent(context, providerSigninActivity).apply {
                putExtra(EXTRA_URL, providerUrl)
                putExtra(EXTRA_PROVIDER, provider)
                data?.let { putExtra(EXTRA_PLAYER_DATA, data) }
                putExtra(EXTRA_LIVE, isLive)
                resource?.let { putExtra(EXTRA_LIVE_RESOURCE, it) }
                putExtra(EXTRA_LIVE_DEEPLINK, fromDeepLink)
            }
            return intent
        }
    }
}
