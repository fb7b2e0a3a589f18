/*
 * Abstract screen shown after a provider sign-in succeeds: it reads the provider and playback
 * context from its launch intent and shows the distributor logo. Subclasses must implement inject,
 * which is expected to fill presenter and viewProvider; onCreate calls it and then relies on both.
 * Lifecycle events are forwarded to the presenter, and newIntent builds the matching intent.
 */
package com.evtetec.datg.android.disney.auth.client

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disney.extension.setDefaultOrientation
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.getMainLogoUrl
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.presentation.model.Distributor
import javax.inject.Inject

abstract class DisneyProviderSuccessActivity : CommonBaseActivity(), DisneyProviderSuccess.View {

    /**
     * Called by the presenter's initializeView, which onCreate triggers only after distributorLogo
     * has been looked up. The DATA disk strategy caches the fetched image bytes rather than
     * resized results.
     */
    override fun displayDistributorLogo(provider: Distributor) {
        Glide.with(this)
                .load(provider.getMainLogoUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(distributorLogo!!)
    }


    @Inject
    lateinit var presenter: DisneyProviderSuccess.Presenter

    @Inject
    lateinit var viewProvider: DisneyProviderSuccess.ViewProvider

    /**
     * Stays null until onCreate finds it using the layout id from viewProvider.
     */
    private var distributorLogo: ImageView? = null

    /**
     * Uses the values read from the intent in onCreate.
     */
    abstract fun inject(provider: Distributor, playerData: PlayerData?, isLive: Boolean, resource: String? = null, fromDeeplink: Boolean = false)

    abstract fun setupConfetti()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()
        setContentView(R.layout.activity_provider_success)


        // Reads back the extras written by newIntent. When the boolean keys are absent they
        // default to false, and the optional values come back as null.
        intent.also { intent ->
            val provider = intent.getParcelableExtra<Distributor>(DisneyProviderSuccessActivity.EXTRA_PROVIDER)
            val playerData = intent.getParcelableExtra<PlayerData?>(DisneyProviderSuccessActivity.EXTRA_PLAYER_DATA)
            val isLive = intent.getBooleanExtra(DisneyProviderSuccessActivity.EXTRA_LIVE, false)
            val liveResource = intent.getStringExtra(DisneyProviderSuccessActivity.EXTRA_LIVE_RESOURCE)
            val fromDeeplink = intent.getBooleanExtra(DisneyProviderSuccessActivity.EXTRA_LIVE_DEEPLINK, false)
            // inject is called only when a provider is present, and the lines below depend on
            // presenter and viewProvider being set by then.
            if (provider != null) {
                inject(provider, playerData, isLive, liveResource, fromDeeplink)
            }
        }

        // Must come before initializeView, because that call shows the logo in this view.
        distributorLogo = findViewById(viewProvider.getDistributorLogoRes())
        presenter.initializeView()
    }

    /**
     * The presenter is released before the activity itself is torn down.
     */
    public override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    public override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    /**
     * The presenter resumes only after the activity has resumed.
     */
    public override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun close() {
        finish()
    }

    companion object {

        private const val EXTRA_PROVIDER = "com.evtetec.datg.android.disneynow.signin.ExtraProvider"
        private const val EXTRA_PLAYER_DATA = "com.evtetec.datg.android.disneynow.signin.ExtraPlayerData"
        private const val EXTRA_LIVE = "com.evtetec.datg.android.disneynow.signin.ExtraLive"
        private const val EXTRA_LIVE_RESOURCE = "com.evtetec.datg.android.disneynow.signin.ExtraLiveResource"
        private const val EXTRA_LIVE_DEEPLINK = "com.evtetec.datg.android.disneynow.signin.ExtraLiveDeeplink"

        /**
         * The player data and resource are only put into the intent when they are non-null, but
         * both booleans are always written. The class argument chooses which concrete subclass is
         * started.
         */
        fun <T> newIntent(context: Context, provider: Distributor, data: PlayerData?, isLive: Boolean, resource: String? = null, fromDeeplink: Boolean = false, disneyProviderSuccessActivity: Class<T>): Intent =
                Intent(context, disneyProviderSuccessActivity).apply {
                    putExtra(EXTRA_PROVIDER, provider)
                    data?.let { putExtra(EXTRA_PLAYER_DATA, it) }
                    putExtra(EXTRA_LIVE, isLive)
                    resource?.let { putExtra(EXTRA_LIVE_RESOURCE, it) }
                    putExtra(EXTRA_LIVE_DEEPLINK, fromDeeplink)
                }
    }
}
