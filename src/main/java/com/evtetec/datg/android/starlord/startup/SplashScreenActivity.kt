/*
 * Runs the startup splash screen as the View half of a presenter contract. The subclass's inject()
 * supplies the presenter in onCreate. Each resume starts the presenter's startup flow and each
 * pause destroys it. Presenter callbacks then show a distributor logo, an error dialog, a sunset
 * screen or a full-screen WebView dialog for a forced or optional update. The pending update URL
 * lives in updatePageUrl and in the saved state, so a recreated activity reopens the update page
 * instead of rerunning init.
 */
package com.evtetec.datg.android.starlord.startup

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.adobe.marketing.mobile.MobileCore
import com.bumptech.glide.Glide
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.UserAction
import com.evtetec.datg.android.starlord.common.extensions.getForceUpdate
import com.evtetec.datg.android.starlord.common.extensions.getMainLogoUrl
import com.evtetec.datg.android.starlord.common.extensions.getOptionalUpdate
import com.evtetec.datg.android.starlord.common.extensions.showErrorDialog
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.videoplatforms.android.watchdc.R as WatchDcR
import io.reactivex.subjects.ReplaySubject
import javax.inject.Inject

/**
 * Base activity for the Splash Screen view
 */
abstract class SplashScreenActivity : CommonBaseActivity(), SplashScreen.View {

    /**
     * Assigned only by inject() during onCreate; onResume, onPause and the dialog callbacks all
     * depend on it being set by then.
     */
    @Inject
    lateinit var presenter: SplashScreen.Presenter

    /**
     * The single update dialog currently held; showUpdatePage replaces it and onDestroy dismisses
     * and clears it.
     */
    private var appUpdateDialog: Dialog? = null

    /**
     * When empty, onResume runs presenter.init(); otherwise it reopens the update page for this
     * URL.
     */
    private var updatePageUrl: String = ""

    /**
     * Subject that will emit an event when the video has been completed
     */
    override val videoCompletionObservable: ReplaySubject<Unit> = ReplaySubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash_screen)

        hideStatusBar()

        inject()

        (savedInstanceState?.get(UPDATE_PAGE_URL_KEY) as String?)?.let {
            // A URL saved by onSaveInstanceState is restored here, before the first onResume reads
            // it.
            updatePageUrl = it
        }
    }

    /**
     * Lazy, so the telephony service is queried only on the first onResume and the same value is
     * reused afterwards.
     */
    private val carrierName: String by lazy {
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // A null or blank operator name becomes "none", which is sent as CarrierName lifecycle
        // context data.
        telephonyManager.networkOperatorName?.takeIf { it.isNotBlank() } ?: "none"
    }

    override fun onDestroy() {
        super.onDestroy()
        appUpdateDialog?.dismiss()
        appUpdateDialog = null
    }

    override fun onPause() {
        MobileCore.lifecyclePause()

        // Together with init() in onResume, this restarts the startup flow every time the activity
        // returns to the foreground, unless an update page is pending.
        presenter.destroy()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val contextData = mapOf("CarrierName" to carrierName)
        MobileCore.lifecycleStart(contextData)

        if (updatePageUrl.isEmpty()) {
            presenter.init()
        } else {
            showUpdatePage(updatePageUrl)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written even when empty, so a restore always gets back the exact current state.
        outState.putString(UPDATE_PAGE_URL_KEY, updatePageUrl)
    }

    /**
     * A getter, so each access builds a fresh client: URL loads inside the update page go to
     * presenter.updateResponse, whose true result stops the WebView from loading them, and load
     * errors are tracked as dialog errors.
     */
    private val webViewClient: WebViewClient
        get() = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                return presenter.updateResponse(url)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                presenter.handleDialogTracking(UserAction.DIALOG_ERROR, SPLASH_SCREEN_UPDATE_DIALOG)
            }
        }

    @SuppressLint("SetJavaScriptEnabled")
    private fun showUpdatePage(url: String) {
        // Stored first, so a recreation while the dialog is up shows the page again.
        updatePageUrl = url
        // Any earlier dialog is dismissed so update dialogs never stack.
        appUpdateDialog?.dismiss()
        appUpdateDialog = object : Dialog(this, R.style.FullscreenActionBarStyle) {
            override fun onBackPressed() {
                presenter.handleDialogTracking(
                    UserAction.CLICK,
                    SPLASH_SCREEN_UPDATE_DIALOG,
                    "back"
                )
                // The dialog cannot be cancelled, so a back press is tracked and then handed to
                // the activity.
                this@SplashScreenActivity.onBackPressed()
            }
        }.apply {
            setContentView(R.layout.dialog_web_view)
            setCancelable(false)
        }
        val webView = appUpdateDialog!!.findViewById<WebView>(WatchDcR.id.webView)
        // For an empty URL the dialog is built but never shown, and the update step is reported to
        // the presenter as a success.
        if (url.isNotEmpty()) {
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = webViewClient
            webView.loadUrl(url)
            appUpdateDialog?.show()
        } else {
            presenter.handleSuccess()
        }
    }

    private fun hideStatusBar() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * A ReplaySubject replays both the event and the completion, so a subscriber attaching after
     * the video ended still receives them.
     */
    protected fun fireVideoCompletion() {
        videoCompletionObservable.onNext(Unit)
        videoCompletionObservable.onComplete()
    }

    abstract fun inject()

    override fun setupServerAssets() {
        Groot.debug(TAG, "Setting up server assets")
        // Watches the statuses of work tagged with the presenter's download tag for as long as
        // this activity is alive, passing each new list to setupWorkManager; a null result means
        // nothing is observed.
        presenter.getWorkManagerStatus(presenter.downloadWorkerTag)
            ?.observe(
                this,
                Observer { list ->
                    Groot.debug(TAG, "Available work manager statuses: $list")
                    presenter.setupWorkManager(list)
                }
            )
    }

    override fun showDistributorLogo(distributor: Distributor) {
        // A distributor without a main logo URL leaves the logo view unchanged.
        distributor.getMainLogoUrl()?.let { showDistributorLogo(it) }
    }

    override fun showDistributorLogo(logoUrl: String) {
        Glide.with(this)
            .load(logoUrl)
            .into(findViewById<ImageView>(R.id.distributorLogo))
    }

    override fun showMessage(
        title: String?,
        message: String?,
        instrumentationExtraCode: String?,
        dismissListener: () -> Unit
    ) {
        // A null message falls back to the generic startup error string; dialog button clicks go
        // to presenter.trackClick.
        showErrorDialog(
            message ?: getString(R.string.startup_generic_error_message),
            instrumentationExtraCode,
            dismissListener,
            { action -> presenter.trackClick(action) }
        )
    }

    override fun showSunsettingPage() {
        startActivity(Intent(this, SunsetMainActivity::class.java))
        // Finishing keeps back navigation from returning to the splash screen.
        finish()
    }

    override fun showForcePage() {
        // Forced and optional updates share showUpdatePage and differ only in the configured URL.
        showUpdatePage(Guardians.getForceUpdate())
    }

    override fun showOptionalPage() {
        showUpdatePage(Guardians.getOptionalUpdate())
    }

    override fun close() {
        finish()
    }

    override fun dismissUpdateDialog() {
        appUpdateDialog?.dismiss()
    }

    companion object {

        /**
         * Serves as the TAG for logging
         */
        private const val TAG = "SplashScreenActivity"

        /**
         * Key under which the update page URL is kept in the saved instance state
         */
        private const val UPDATE_PAGE_URL_KEY =
            "com.evtetec.datg.android.starlord.startup.SplashScreenActivity.updatePageUrl"

        /**
         * Dialog name passed with every tracking call made from the update dialog.
         */
        private const val SPLASH_SCREEN_UPDATE_DIALOG = "update app"
    }
}
