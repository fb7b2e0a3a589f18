/*
 * Shows the user's TV provider screen and lets them sign out of it. onCreate reads an optional
 * Layout from the launching intent and then builds a Dagger subcomponent from this activity and
 * that layout to get the presenter. Each onResume refills the toolbar, texts, sign-out listener
 * and distributor logo from the presenter before calling presenter.onResume. The presenter answers
 * through the View callbacks below. Both sign-out dialog buttons record click tracking and page
 * exit, and only the positive one starts the sign-out flow.
 */
package com.evtetec.datg.android.disneynow.more.tvprovider

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setAppTheme
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.common.extension.showMessageDialog
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getMainLogoUrl
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.extensions.TVProviderValue
import com.evtetec.datg.android.starlord.common.ui.BaseActivity
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.profile.model.User
import kotlinx.android.synthetic.main.activity_tv_provider.*
import javax.inject.Inject

class TVProviderActivity : BaseActivity(), TVProvider.View {

    @Inject
    lateinit var presenter: TVProvider.Presenter

    companion object {
        private const val TAG = "TVProviderActivity"
        private const val EXTRA_ARG_LAYOUT = "com.evtetec.datg.android.disneynow.more.tvprovider.layout"

        /**
         * The extra is added only for a non-null layout, so onCreate reads back null when the
         * caller passed none.
         */
        fun newIntent(context: Context, layout: Layout?): Intent {
            val intent = Intent(context, TVProviderActivity::class.java)
            layout?.let {
                intent.putExtra(EXTRA_ARG_LAYOUT, it)
            }
            return intent
        }
    }

    /**
     * Read in onCreate before inject() and handed to TVProviderModule; it stays null when the
     * intent had no extra.
     */
    private var layout: Layout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
        setContentView(R.layout.activity_tv_provider)
        layout = intent.getParcelableExtra(EXTRA_ARG_LAYOUT)
        // This must follow the layout read because the module is built with it; presenter is
        // lateinit and throws if used before this returns.
        inject()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the texts and click listener are applied again each time
        // the screen comes back.
        setUpUI()
        setupMVPDLogo(presenter.getDistributor())
            presenter.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        item?.let {
            when (it.itemId) {
                android.R.id.home -> {
                    // Only the home/up item is tracked as "back"; every item, including home,
                    // still returns super's result.
                    presenter.handleClickTracking("back")
                    onBackPressed()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setBackground(assetURL: String?) {
        // A null URL leaves whatever background is already shown.
        assetURL?.let {
            Glide.with(this)
                    .load(it)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(providerBackground)
        }
    }

    override fun setUserAppTheme(profile: User.Group) {
        setAppTheme(profile)
    }

    override fun setUpHba(isHba: Boolean) {
        if (isHba) {
            // In the non-HBA branch the text gets new wrap-content params with zero margins,
            // replacing any margins it had from the XML layout.
            providerAutoSignIn.text = presenter.getMessageResponse(TVProviderValue.AUTO_SIGN_IN)
        }
        else {
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0,0,0,0)
            tvProviderText.layoutParams = layoutParams
        }
    }

    override fun close() {
        onBackPressed()
    }

    override fun showSignOutDialog(header: String, message: String, negative: String, positive: String) {
        // The page view is reported before the dialog appears.
        presenter.handlePageView(true)
        showMessageDialog(
           header, message,
           positive, negative,
           { positiveAction(positive) },
           { negativeAction(negative) }
        )
    }

    override fun showAdobeErrorDialog() {
        val header = getString(R.string.auth_generic_error_header)
        val message = getString(R.string.auth_generic_error_message)
        val button = getString(R.string.auth_generic_error_button)

        // There is one button and no negative action, and confirming leaves the screen through
        // close().
        showMessageDialog(header, message, button, null, { close() })
    }

    private fun setUpUI() {
        setUpSupportActionBar(disneyProviderToolbar)
        tvProviderSignOut.text = presenter.getMessageResponse(TVProviderValue.SIGN_OUT)
        tvProviderTitle.text = presenter.getMessageResponse(TVProviderValue.HEADER)
        tvProviderText.text = presenter.getMessageResponse(TVProviderValue.MESSAGE)
        // The presenter decides what a tap does, for example calling back into showSignOutDialog.
        tvProviderSignOut.setOnClickListener { presenter.onSignOutPressed() }
    }

    /**
     * The cast requires the application component to be a DisneyApplicationComponent, otherwise a
     * ClassCastException is thrown.
     */
    private fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(TVProviderModule(this, layout))
                .inject(this)
    }

    private fun setupMVPDLogo(distributor: Distributor?) {
        // With no distributor the logo view is left unchanged.
        distributor?.let {
            Glide.with(this)
                .load(it.getMainLogoUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(tvProviderImage)
        }
    }

    private fun positiveAction(positiveCta: String) {
        presenter.handleClickTracking(positiveCta, true)
        presenter.handlePageExit(true)
        // The sign-out flow starts only after click and exit tracking have been sent.
        presenter.triggerSignOutFlow()
    }

    private fun negativeAction(negativeCta: String) {
        presenter.handleClickTracking(negativeCta, true)
        // The cancel path only records tracking and never triggers sign-out.
        presenter.handlePageExit(true)
    }
}
