/*
 * Hosts the screen shown after a provider sign-in succeeds. newIntent packs the provider,
 * playback, live and game arguments into extras, and onCreate unpacks them under the same keys.
 * onCreate hands them to the subclass's inject, which must fill presenter and viewProvider before
 * they are read. onCreate then looks up the logo view and asks the presenter to initialize, which
 * calls back into displayDistributorLogo. Lifecycle callbacks are forwarded to the presenter, and
 * close finishes the activity.
 */
package com.evtetec.datg.android.disney.client

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disney.extensions.getMainLogoUrl
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.android.starlord.common.ui.game.GameData
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.android.disney.extension.setDefaultOrientation
import javax.inject.Inject

/**
 * Each key is written by newIntent and read back in onCreate, so renaming a key on only one side
 * silently drops that value.
 */
private const val EXTRA_PROVIDER = "com.evtetec.datg.android.disneynow.signin.ExtraProvider"
private const val EXTRA_PLAYER_DATA = "com.evtetec.datg.android.disneynow.signin.ExtraPlayerData"
private const val EXTRA_LIVE = "com.evtetec.datg.android.disneynow.signin.ExtraLive"
private const val EXTRA_LIVE_RESOURCE = "com.evtetec.datg.android.disneynow.signin.ExtraLiveResource"
private const val EXTRA_LIVE_DEEPLINK = "com.evtetec.datg.android.disneynow.signin.ExtraLiveDeeplink"
private const val EXTRA_GAME_DATA = "com.evtetec.datg.android.disneynow.signin.ExtraGameData"

abstract class DisneyProviderSuccessActivity : CommonBaseActivity(), DisneyProviderSuccess.View {
    @Inject
    lateinit var viewProvider: DisneyProviderSuccess.ViewProvider

    @Inject
    lateinit var presenter: DisneyProviderSuccess.Presenter

    private var distributorLogo: ImageView? = null

    abstract fun setupConfetti()

    override fun displayDistributorLogo(provider: Distributor) {
        with(Glide.with(this)
                .load(provider.getMainLogoUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)) {
            // distributorLogo is assigned in onCreate just before presenter.initializeView, which
            // is where the presenter calls this method. Calling it any earlier throws on the
            // non-null assertion.
            into(distributorLogo!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultOrientation()

        setContentView(R.layout.activity_provider_success)

        // When the provider extra is absent, this whole block, including inject, is skipped.
        // Missing optional extras come back as null and missing booleans as false, which matches
        // newIntent's defaults.
        intent.getParcelableExtra<Distributor>(EXTRA_PROVIDER)?.let { provider ->
            val playerData: PlayerData? = intent.getParcelableExtra(EXTRA_PLAYER_DATA)
            val isLive = intent.getBooleanExtra(EXTRA_LIVE, false)
            val resource = intent.getStringExtra(EXTRA_LIVE_RESOURCE)
            val fromDeeplink = intent.getBooleanExtra(EXTRA_LIVE_DEEPLINK, false)
            val gameData = intent.getParcelableExtra<GameData>(EXTRA_GAME_DATA)

            inject(
                    provider,
                    playerData,
                    isLive,
                    resource,
                    fromDeeplink,
                    gameData
            )
        }

        distributorLogo = findViewById(viewProvider.getDistributorLogoRes())

        presenter.initializeView()
    }

    /**
     * Using apply on the Unit result fixes the call order. presenter.onDestroy, and onPause below,
     * run before the framework callback. onResume runs the framework callback first and the
     * presenter after it.
     */
    override fun onDestroy() = presenter.onDestroy().apply { super.onDestroy() }

    override fun onResume() = super.onResume().apply { presenter.onResume() }

    override fun onPause() = presenter.onPause().apply { super.onPause() }

    override fun close() = finish()

    abstract fun inject(
            provider: Distributor,
            playerData: PlayerData?,
            isLive: Boolean,
            resource: String? = null,
            fromDeeplink: Boolean = false,
            gameData: GameData? = null
    )

    companion object {
        // T is the concrete subclass to start, since this class is abstract. playerData, resource
        // and gameData are put only when non-null, so the matching reads in onCreate return null
        // for them.
        fun <T> newIntent(
                context: Context,
                provider: Distributor,
                playerData: PlayerData?,
                isLive: Boolean,
                resource: String? = null,
                fromDeeplink: Boolean = false,
                disneyProviderSuccessActivity: Class<T>,
                gameData: GameData? = null
        ): Intent {
            return Intent(context, disneyProviderSuccessActivity).apply {
                putExtra(EXTRA_PROVIDER, provider)
                playerData?.let { putExtra(EXTRA_PLAYER_DATA, it) }
                putExtra(EXTRA_LIVE, isLive)
                resource?.let { putExtra(EXTRA_LIVE_RESOURCE, it) }
                putExtra(EXTRA_LIVE_DEEPLINK, fromDeeplink)
                gameData?.let { putExtra(EXTRA_GAME_DATA, it) }
            }
        }
    }
}
