/*
 * An abstract Android screen shows the signed-in TV provider's title, message, logo and
 * background, and offers a sign-out action, all driven by an injected presenter. Subclasses supply
 * dependency injection, receiving the Layout carried in the launch intent, and the content view.
 * The base class then finds its widgets through resource ids from the injected view provider. The
 * presenter calls back through the View methods to toggle the loading state, show dialogs or close
 * the screen, and this class forwards clicks and analytics events to it.
 */
package com.evtetec.datg.android.disney.settings.mvpdprovider

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disney.common.showMessageDialog
import com.evtetec.datg.android.disney.extension.setDefaultOrientation
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.getMainLogoUrl
import com.evtetec.datg.android.starlord.common.extensions.MvpdProviderValue
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.presentation.model.Distributor

import javax.inject.Inject

abstract class MvpdProviderActivity : CommonBaseActivity(), MvpdProvider.View {

    companion object {
        private const val TAG = "MvpdProviderActivity"
        private const val EXTRA_ARG_LAYOUT = "com.evtetec.datg.android.disneynow.more.mvpdprovider.layout"

        /**
         * The layout extra is added only when non-null, so onCreate may read back null and pass it
         * to inject.
         */
        fun <T> newIntent(context: Context, layout: Layout?, mvpdProviderActivity: Class<T>): Intent {
            return Intent(context, mvpdProviderActivity).apply {
                layout?.let { putExtra(EXTRA_ARG_LAYOUT, it) }
            }
        }
    }

    @Inject lateinit var presenter: MvpdProvider.Presenter
    @Inject lateinit var viewProvider: MvpdProvider.ViewProvider

    private var providerBackground: ImageView? = null
    private var mvpdProviderText: TextView? = null
    private var mvpdProviderTitle: TextView? = null
    private var mvpdProviderImage: ImageView? = null
    private var mvpdProviderSignOut: TextView? = null
    private var progressLoadingView: LottieAnimationView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
        // Order matters: inject must run first, because presenter and viewProvider are lateinit
        // and would throw before injection, and the content view must exist before setupWidgets
        // calls findViewById.
        inject(intent.getParcelableExtra(EXTRA_ARG_LAYOUT))
        setupContentView()
        setupWidgets()
        presenter.initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) button is tracked as "back" before the back navigation, and the super
        // result is still returned either way.
        if (item.itemId == android.R.id.home) {
            presenter.handleClickTracking("back")
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Texts and the logo are refreshed on every resume, so they follow the presenter's current
        // messages and distributor.
        setupUI()
        setupMVPDLogo(presenter.distributor)
        presenter.onResume()
    }

    abstract fun inject(layout: Layout?)

    abstract fun setupContentView()

    /**
     * Nothing loads when the distributor is null, and the non-null assertion requires setupWidgets
     * to have found the image view.
     */
    private fun setupMVPDLogo(distributor: Distributor?) {
        distributor?.let {
            Glide.with(this)
                    .load(it.getMainLogoUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(mvpdProviderImage!!)
        }
    }

    private fun setupWidgets() {
        providerBackground = findViewById(viewProvider.providerBackgroundRes)
        mvpdProviderText = findViewById(viewProvider.mvpdProviderTextRes)
        mvpdProviderTitle = findViewById(viewProvider.mvpdProviderTitleRes)
        mvpdProviderImage = findViewById(viewProvider.mvpdProviderImageRes)
        mvpdProviderSignOut = findViewById(viewProvider.mvpdProviderSignOutRes)
        progressLoadingView = findViewById(viewProvider.progressLoadingViewRes)
    }

    /**
     * Called by the presenter, this needs a non-null URL and a found background view to load
     * anything.
     */
    override fun setBackground(backgroundUrl: String?) {
        backgroundUrl?.let {
            Glide.with(this)
                    .load(it)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(providerBackground!!)
        }
    }

    /**
     * Open so subclasses can extend it, and since it runs on each resume the click listener is set
     * again each time, replacing the earlier one.
     */
    protected open fun setupUI() {
        mvpdProviderTitle?.text = presenter.getMessageResponse(MvpdProviderValue.HEADER)
        mvpdProviderText?.text = presenter.getMessageResponse(MvpdProviderValue.MESSAGE)
        mvpdProviderSignOut?.text = presenter.getMessageResponse(MvpdProviderValue.SIGN_OUT)

        mvpdProviderSignOut?.setOnClickListener {
            presenter.onSignOutPressed()
        }
    }

    /**
     * The background image stays visible while the text, logo and sign-out views are hidden behind
     * the loading animation.
     */
    override fun showProgressIndicator() {
        progressLoadingView?.setVisible(true)
        progressLoadingView?.playAnimation()

        // Hide Views
        mvpdProviderText?.setVisible(false)
        mvpdProviderTitle?.setVisible(false)
        mvpdProviderImage?.setVisible(false)
        mvpdProviderSignOut?.setVisible(false)
    }

    override fun hideProgressIndicator() {
        // Hide Progress Bar
        progressLoadingView?.setVisible(false)
        progressLoadingView?.cancelAnimation()
        // The animation is rewound to its first frame so the next showProgressIndicator starts it
        // fresh.
        progressLoadingView?.progress = 0f

        // Show Views
        mvpdProviderText?.setVisible(true)
        mvpdProviderTitle?.setVisible(true)
        mvpdProviderImage?.setVisible(true)
        mvpdProviderSignOut?.setVisible(true)
    }

    override fun showSignOutDialog(header: String, message: String, negative: String, positive: String) {
        // The dialog's page view is tracked before the dialog is shown, and showMessageDialog
        // takes the positive label and action before the negative ones.
        presenter.handlePageView(true)

        showMessageDialog(
                header,
                message,
                positive,
                negative,
                { positiveAction(positive) },
                { negativeAction(negative) }
        )
    }

    /**
     * Confirming records the click and page exit, then starts sign-out, while cancelling in
     * negativeAction records only the click and exit.
     */
    private fun positiveAction(positiveButton: String) {
        presenter.handleClickTracking(positiveButton, true)
        presenter.handlePageExit(true)
        presenter.triggerSignOutFlow()
    }

    private fun negativeAction(negativeButton: String) {
        presenter.handleClickTracking(negativeButton, true)
        presenter.handlePageExit(true)
    }

    /**
     * The single button closes the screen through close(), which goes back as if the user pressed
     * back.
     */
    override fun showAdobeErrorDialog() {
        showMessageDialog(
                title = getString(R.string.auth_generic_error_header),
                message = getString(R.string.auth_generic_error_message),
                positive = getString(R.string.auth_generic_error_button),
                positiveAction = { close() })
    }

    override fun close() {
        onBackPressed()
    }
}
