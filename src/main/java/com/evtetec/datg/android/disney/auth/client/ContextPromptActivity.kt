/*
 * Base screen for the authentication context prompt. Subclasses supply injection, the fragment to
 * show and the intro sound, while this class wires the shared lifecycle. newIntent packs the
 * player data, live flag, live resource and deeplink flag into extras, and onCreate reads them
 * back to choose the first fragment. Each resume repeats the intro check and reports a page view.
 * Back, finish and destroy report analytics and fade out the authentication sound over half a
 * second.
 */
package com.evtetec.datg.android.disney.auth.client

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData

import javax.inject.Inject

abstract class ContextPromptActivity : CommonBaseActivity() {

    companion object {
        private const val EXTRA_PLAYER_DATA = "com.evtetec.datg.android.disneynow.signin.player.data"
        private const val EXTRA_IS_LIVE = "com.evtetec.datg.android.disneynow.signin.live"
        private const val EXTRA_LIVE_RESOURCE = "com.evtetec.datg.android.disneynow.signin.live.resource"
        private const val EXTRA_LIVE_DEEPLINK = "com.evtetec.datg.android.disneynow.signin.live.fromDeeplink"

        /**
         * isLive and fromDeeplink are always written, while player data and live resource are
         * written only when non-null. When onCreate reads the extras back, absent ones come
         * through as null or false.
         */
        fun <T> newIntent(context: Context,
                          playerData: PlayerData? = null,
                          isLive: Boolean = false,
                          liveResource: String? = null,
                          fromDeeplink: Boolean? = false,
                          contextPromptActivity: Class<T>): Intent {
            val intent = Intent(context, contextPromptActivity)
            intent.putExtra(EXTRA_IS_LIVE, isLive)
            playerData?.let {
                intent.putExtra(EXTRA_PLAYER_DATA, playerData)
            }
            liveResource?.let {
                intent.putExtra(EXTRA_LIVE_RESOURCE, liveResource)
            }
            intent.putExtra(EXTRA_LIVE_DEEPLINK, fromDeeplink)
            return intent
        }
    }

    @Inject
    lateinit var analyticsPresenter: ContextPrompt.AnalyticsPresenter

    abstract fun inject()

    abstract fun navigateToFragment(playerData: PlayerData?, isLive: Boolean, liveResource : String? = null, fromDeeplink : Boolean = false)

    abstract fun playIntroIfNeeded()

    override fun finish() {
        super.finish()
        AudioEngine.instance?.fadeOut(R.string.sound_authentication, AudioEngine.FADE_HALF_SECOND)
    }

    /**
     * Both the hardware back key and the toolbar home item arrive here, so each reports one back
     * click before finish fades out the sound.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        analyticsPresenter.handleBackClick()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs first so that analyticsPresenter and any injected subclass fields are set
        // before the fragment is created and before onResume reads them.
        inject()

        // Without a saved state the first fragment is chosen from the intent extras, with false as
        // the fallback for both flags.
        setContentView(R.layout.activity_context_prompt)
        // On recreation the restored fragment is kept.
        if (savedInstanceState == null) navigateToFragment(
                intent.getParcelableExtra(EXTRA_PLAYER_DATA),
                intent.getBooleanExtra(EXTRA_IS_LIVE, false),
                intent.getStringExtra(EXTRA_LIVE_RESOURCE),
                intent.getBooleanExtra(EXTRA_LIVE_DEEPLINK, false))
    }

    override fun onDestroy() {
        super.onDestroy()
        analyticsPresenter.handlePageExit()
        AudioEngine.instance?.fadeOut(R.string.sound_authentication, AudioEngine.FADE_HALF_SECOND)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId.isHomeItem()) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * playIntroIfNeeded runs on every resume, not only the first, so subclasses decide whether a
     * repeat should play.
     */
    override fun onResume() {
        super.onResume()
        playIntroIfNeeded()
        analyticsPresenter.handlePageView()
    }

    private fun Int.isHomeItem() = this == android.R.id.home
}
