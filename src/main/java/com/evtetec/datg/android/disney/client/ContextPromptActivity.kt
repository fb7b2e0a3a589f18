/*
 * Base screen that prompts the viewer to authenticate before playback or a game, leaving
 * dependency injection, fragment choice and the intro sound to subclasses. newIntent packs the
 * playback context into extras, and onCreate unpacks them into navigateToFragment on first
 * creation only. Lifecycle callbacks report page view, back click and page exit to the injected
 * analytics presenter. Leaving the screen fades out the authentication sound.
 */
package com.evtetec.datg.android.disney.client

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.android.starlord.common.ui.game.GameData
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData

import javax.inject.Inject

abstract class ContextPromptActivity : CommonBaseActivity() {

    /**
     * Set by the subclass's inject(). onCreate calls inject before anything reads it, and any
     * earlier access throws because the property is lateinit.
     */
    @Inject
    lateinit var analyticsPresenter: ContextPrompt.AnalyticsPresenter

    /**
     * The fade runs after super.finish() and is skipped when AudioEngine.instance is null;
     * onDestroy repeats the same fade.
     */
    override fun finish() {
        super.finish()
        AudioEngine.instance?.fadeOut(R.string.sound_authentication, AudioEngine.FADE_HALF_SECOND)
    }

    /**
     * The back click is reported after the default back handling, then finish() runs, so the sound
     * fade in finish also covers back navigation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        analyticsPresenter.handleBackClick()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
        setContentView(R.layout.activity_context_prompt)
        // Extras that newIntent left out come back as null or false, which matches the defaults of
        // navigateToFragment. On recreation the restored fragment is kept.
        if (savedInstanceState == null) navigateToFragment(
            intent.getParcelableExtra(EXTRA_PLAYER_DATA),
            intent.getBooleanExtra(EXTRA_IS_LIVE, false),
            intent.getStringExtra(EXTRA_LIVE_RESOURCE),
            intent.getBooleanExtra(EXTRA_LIVE_DEEPLINK, false),
            intent.getParcelableExtra(EXTRA_GAME_TILE)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        analyticsPresenter.handlePageExit()
        AudioEngine.instance?.fadeOut(R.string.sound_authentication, AudioEngine.FADE_HALF_SECOND)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow is routed through onBackPressed, so it records the same back click
        // and fades the sound.
        if (isHomeItem(item.itemId)) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        playIntroIfNeeded()
        analyticsPresenter.handlePageView()
    }

    abstract fun inject()

    abstract fun navigateToFragment(
        data: PlayerData?,
        isLive: Boolean,
        resource: String? = null,
        fromDeeplink: Boolean = false,
        gameData: GameData? = null
    )

    abstract fun playIntroIfNeeded()

    private fun isHomeItem(itemId: Int): Boolean {
        return android.R.id.home == itemId
    }

    companion object {

        private const val EXTRA_PLAYER_DATA = "com.evtetec.datg.android.disneynow.signin.player.data"
        private const val EXTRA_IS_LIVE = "com.evtetec.datg.android.disneynow.signin.live"
        private const val EXTRA_LIVE_RESOURCE = "com.evtetec.datg.android.disneynow.signin.live.resource"
        private const val EXTRA_LIVE_DEEPLINK = "com.evtetec.datg.android.disneynow.signin.live.fromDeeplink"
        private const val EXTRA_GAME_TILE = "com.evtetec.datg.android.disneynow.signin.game.tile"

        /**
         * Builds the launch intent for whichever subclass is given as contextPromptActivity.
         * isLive and fromDeeplink are always written, but player data, live resource and game data
         * only when non-null, so onCreate reads those as null. Example: newIntent(ctx, isLive =
         * true, contextPromptActivity = X::class.java) carries EXTRA_IS_LIVE true,
         * EXTRA_LIVE_DEEPLINK false and no other extras.
         */
        fun <T> newIntent(
            context: Context,
            data: PlayerData? = null,
            isLive: Boolean = false,
            resource: String? = null,
            fromDeeplink: Boolean? = false,
            contextPromptActivity: Class<T>,
            gameData: GameData? = null
        ): Intent {
            return Intent(context, contextPromptActivity).apply {
                putExtra(EXTRA_IS_LIVE, isLive)
                if (data != null) {
                    putExtra(EXTRA_PLAYER_DATA, data)
                }
                if (resource != null) {
                    putExtra(EXTRA_LIVE_RESOURCE, resource)
                }
                if (gameData != null) {
                    putExtra(EXTRA_GAME_TILE, gameData)
                }
                putExtra(EXTRA_LIVE_DEEPLINK, fromDeeplink)
            }
        }
    }
}
