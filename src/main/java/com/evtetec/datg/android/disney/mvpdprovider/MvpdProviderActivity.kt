/*
 * Hosts the provider screen: it injects its dependencies from an optional Layout passed in the
 * intent, inflates the subclass's content view, binds widgets by id and then lets the presenter
 * initialize. On every resume it refills the texts from the presenter and loads the distributor
 * logo with Glide. Sign-out goes through a confirmation dialog whose buttons report tracking and
 * page exit before the positive one starts the sign-out flow. Progress display swaps the loading
 * animation with the content widgets.
 */
package com.evtetec.datg.android.disney.mvpdprovider

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disney.extensions.getMainLogoUrl
import com.evtetec.datg.android.disney.extensions.showMessageDialog
import com.evtetec.datg.android.disney.utils.MvpdProviderValue
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.android.disney.extension.setDefaultOrientation
import com.evtetec.dtci.adnroid.dnow.core.extensions.setShown
import javax.inject.Inject

/**
 * Subclasses supply the layout through setupContentView and perform injection in inject, which
 * must set presenter and viewProvider before onCreate uses them.
 */
abstract class MvpdProviderActivity : CommonBaseActivity(), MvpdProvider.View {

    @Inject
    lateinit var presenter: MvpdProvider.Presenter

    @Inject
    lateinit var viewProvider: MvpdProvider.ViewProvider

    private var mvpdProviderTitle: TextView? = null
    private var mvpdProviderText: TextView? = null
    private var mvpdProviderImage: ImageView? = null
    private var mvpdProviderSignOut: TextView? = null
    private var progressLoadingView: LottieAnimationView? = null
    private var providerBackground: ImageView? = null

    abstract fun setupContentView()

    abstract fun inject(layout: Layout?)

    companion object {

        private const val EXTRA_ARG_LAYOUT = "com.evtetec.datg.android.disneynow.more.mvpdprovider.layout"

        // The layout is put in the intent only when it is non-null, so onCreate then passes null
        // to inject.
        fun <T> newIntent(context: Context,
                      layout: Layout?,
                      mvpdProviderActivity: Class<T> ): Intent {
            val intent = Intent(context, mvpdProviderActivity)
            layout?.let { intent.putExtra(EXTRA_ARG_LAYOUT, it) }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
        // Injection must come first, because setupWidgets reads viewProvider and the last step
        // calls the presenter.
        inject(intent.getParcelableExtra(EXTRA_ARG_LAYOUT))
        setupContentView()
        // Widgets are bound after the content view is set, since findViewById returns null before
        // inflation.
        setupWidgets()
        presenter.initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * The home button records a "back" click, leaves the screen, and still returns the base class
     * result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                presenter.handleClickTracking("back")
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Texts and logo are refreshed on each resume rather than only once, so values the
        // presenter changed while the screen was paused are shown.
        setupUI()
        setupMVPDLogo(presenter.distributor)
        presenter.onResume()
    }

    protected open fun setupUI() {
        mvpdProviderTitle?.text = presenter.getMessageResponse(MvpdProviderValue.HEADER)
        mvpdProviderText?.text = presenter.getMessageResponse(MvpdProviderValue.MESSAGE)
        mvpdProviderSignOut?.text =  presenter.getMessageResponse(MvpdProviderValue.SIGN_OUT)
        mvpdProviderSignOut?.setOnClickListener { presenter.onSignOutPressed() }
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
     * Tracking a page view here marks the dialog as a page of its own, using the out flag set to
     * true.
     */
    override fun showSignOutDialog(header: String,
                                   message: String,
                                   negative: String,
                                   positive: String) {
        presenter.handlePageView(true)
        // The positive label is passed before the negative one, the reverse of this method's
        // parameter order.
        showMessageDialog(header,
                message,
                positive,
                negative,
                { positiveAction(positive) },
                { negativeAction(negative) })

    }

    /**
     * Tracking and page exit are reported before the sign-out flow starts.
     */
    private fun positiveAction(text: String) {
        presenter.handleClickTracking(text, true)
        presenter.handlePageExit(true)
        presenter.triggerSignOutFlow()
    }

    private fun negativeAction(text: String) {
        presenter.handleClickTracking(text, true)
        presenter.handlePageExit(true)
    }

    /**
     * Nothing is loaded for a null distributor; otherwise the image view must already be bound by
     * setupWidgets.
     */
    private fun setupMVPDLogo(distributor: Distributor?) {
        distributor?.let {
            Glide.with(this)
                    .load(it.getMainLogoUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(mvpdProviderImage!!)
        }
    }

    override fun setBackground(url: String?) {
        url?.let {
            Glide.with(this)
                    .load(it)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(providerBackground!!)
        }
    }

    /**
     * The dialog has a single button with no second label, and its action closes the screen.
     */
    override fun showAdobeErrorDialog() {
        showMessageDialog(getString(R.string.auth_generic_error_header),
                getString(R.string.auth_generic_error_message),
                getString(R.string.auth_generic_error_button),
                null,
                { this.close() })
    }

    /**
     * Showing the loader hides all four content widgets, and hideProgressIndicator reverses
     * exactly this.
     */
    override fun showProgressIndicator() {
        progressLoadingView?.setShown(true)
        progressLoadingView?.playAnimation()
        mvpdProviderText?.setShown(false)
        mvpdProviderTitle?.setShown(false)
        mvpdProviderImage?.setShown(false)
        mvpdProviderSignOut?.setShown(false)
    }

    override fun hideProgressIndicator() {
        progressLoadingView?.setShown(false)
        progressLoadingView?.cancelAnimation()
        // The animation is reset to its start so the next showProgressIndicator plays it from the
        // beginning.
        progressLoadingView?.progress = 0f
        mvpdProviderText?.setShown(true)
        mvpdProviderTitle?.setShown(true)
        mvpdProviderImage?.setShown(true)
        mvpdProviderSignOut?.setShown(true)
    }

    /**
     * Closing goes through the normal back handling instead of finishing the activity directly.
     */
    override fun close() {
        this.onBackPressed()
    }
}
