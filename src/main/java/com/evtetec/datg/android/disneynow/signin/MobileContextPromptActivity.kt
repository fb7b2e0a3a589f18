/*
 * Specializes the shared context-prompt screen for the mobile app. It gets its dependencies from
 * an analytics subcomponent and hosts a MobileContextPromptFragment built by the shared factory.
 * It also wires the toolbar and back button, and plays an authentication sound once. onCreate sets
 * up the toolbar and then tries the intro for the current orientation, while
 * onConfigurationChanged tries it with no orientation check. Both paths go through playIntro and
 * share the introAlreadyPlayed flag, so the sound is requested at most once per activity instance.
 */
package com.evtetec.datg.android.disneynow.signin

import android.content.res.Configuration
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.evtetec.datg.android.disney.client.ContextPromptActivity
import com.evtetec.datg.android.disney.client.ContextPromptFragment
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.game.GameData
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.dtci.adnroid.dnow.core.extensions.applyWindowInsets
import com.evtetec.dtci.adnroid.dnow.core.extensions.attachToolbar
import com.evtetec.dtci.adnroid.dnow.core.extensions.isTablet
import com.evtetec.dtci.adnroid.dnow.core.extensions.setTint
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MobileContextPromptActivity : ContextPromptActivity() {

    /**
     * Read and set only by playIntro. It is not stored in savedInstanceState, so a recreated
     * activity starts at false again.
     */
    private var introAlreadyPlayed = false

    override fun navigateToFragment(
        playerData: PlayerData?,
        isLive: Boolean,
        resource: String?,
        fromDeeplink: Boolean,
        gameData: GameData?
    ) {

        // The mobile fragment class is passed in so the shared factory creates that subclass with
        // these arguments.
        val fragment =
            ContextPromptFragment.newInstance(
                playerData,
                isLive,
                resource,
                fromDeeplink,
                MobileContextPromptFragment::class.java,
                gameData
            )
        // commit() schedules the transaction, so the fragment is not yet attached when this method
        // returns.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_context_prompt_container, fragment)
            .commit()
    }

    override fun inject() {
        // The cast requires the application component to be a DisneyApplicationComponent; any
        // other type throws ClassCastException here.
        with(getApplicationComponent() as DisneyApplicationComponent) {
            plus(ContextPromptAnalyticsModule()).inject(this@MobileContextPromptActivity)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Skips the orientation rule of playIntroIfNeeded, so the first configuration change plays
        // the sound if it has not played yet.
        playIntro()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate. The view lookups in setupToolbar are null-safe, so missing
        // views are skipped silently.
        setupToolbar()
        playIntroIfNeeded()
        applyWindowInsets(this)
    }

    // Tablets play the intro in landscape, phones in portrait
    override fun playIntroIfNeeded() {
        // The second branch is the exact complement of the first, so every device hits one.
        // Example: a phone in landscape plays nothing here, and a later rotation reaches
        // onConfigurationChanged, which plays it. Orientations other than portrait and landscape
        // never play here.
        when {
            isTablet -> {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    playIntro()
                }
            }
            !isTablet -> {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    playIntro()
                }
            }
        }
    }

    private fun setupToolbar() {
        // btnBack is looked up twice, once for the toolbar wiring and once for the tint. Each
        // lookup is null-safe, so each step is independent.
        findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            with(toolbar) {
                attachToolbar(
                    this@MobileContextPromptActivity,
                    toolbar,
                    this@MobileContextPromptActivity.findViewById<FloatingActionButton>(R.id.btnBack)
                )
            }
        }

        findViewById<FloatingActionButton>(R.id.btnBack)?.let { floatBtn ->

            floatBtn.setTint(
                ContextCompat.getColor(
                    this,
                    R.color.colorButtonBlue
                )
            )
        }
    }

    /**
     * The flag is set even when AudioEngine.instance is null, so in that case no sound plays and
     * later calls do not retry.
     */
    private fun playIntro() {
        if (!introAlreadyPlayed) {
            AudioEngine.instance?.play(R.string.sound_authentication)
            introAlreadyPlayed = true
        }
    }
}
