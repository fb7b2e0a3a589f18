/*
 * Hosts the sign-in prompt that newIntent opens: the player data and live flag travel as intent
 * extras, and onCreate reads them back to build the prompt fragment. The authentication sound
 * starts in onCreate and fades out in finish, so every exit that goes through finish stops it.
 * Analytics go through an injected presenter: a page view on each resume, a back click on back or
 * the toolbar up button, and a page exit on destroy. Injection runs at the end of onCreate, which
 * comes before the first onResume that uses the presenter.
 */
package com.evtetec.datg.android.disneynow.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import android.view.MenuItem

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.extension.setDefaultOrientation
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.ui.BaseActivity
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData

import javax.inject.Inject

class ContextPromptActivity : BaseActivity() {

    @Inject
    lateinit var analyticsPresenter : ContextPrompt.AnalyticsPresenter

    companion object {
        private const val EXTRA_PLAYER_DATA = "com.evtetec.datg.android.disneynow.signin.player.data"
        private const val EXTRA_IS_LIVE = "com.evtetec.datg.android.disneynow.signin.live"

        /**
         * Creates a new intent for this activity with the necessary information.
         *
         * @param playerData the player data that needs authentication.
         * @param context needed for creating the intent.
         * @return the intent that was created.
         */
        fun newIntent(context: Context, playerData: PlayerData? = null, isLive: Boolean = false): Intent {
            // Player data is optional; without it no extra is written and onCreate reads null,
            // while the live flag is always written.
            return Intent(context, ContextPromptActivity::class.java)
                    .apply {
                        putExtra(EXTRA_IS_LIVE, isLive)
                        if(playerData != null)
                            putExtra(EXTRA_PLAYER_DATA, playerData)
                    }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setDefaultOrientation()

        setContentView(R.layout.activity_context_prompt)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setUpSupportActionBar(toolbar)

        // Null when newIntent got no player data; the live flag falls back to false if its extra
        // is absent.
        val playerData = intent.getParcelableExtra<PlayerData>(EXTRA_PLAYER_DATA)
        val isLive = intent.getBooleanExtra(EXTRA_IS_LIVE, false)

        val contextPromptFragment = ContextPromptFragment.newInstance(playerData, isLive)

        // The fragment is added only on first creation; on recreation the restored one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_context_prompt_container, contextPromptFragment)
                    .commit()
        }

        // This sits outside the first-creation check, so the sound starts again whenever the
        // activity is recreated.
        AudioEngine.instance?.play(R.string.sound_authentication)

        // Must run before onResume reads analyticsPresenter, since reading a lateinit property
        // before it is set throws.
        inject()
    }

    override fun onResume() {
        super.onResume()
        analyticsPresenter.handlePageView()
    }

    override fun onDestroy() {
        super.onDestroy()
        analyticsPresenter.handlePageExit()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // The click is tracked after the system back handling, and finish is then called directly
        // so the sound fade-out in finish runs.
        analyticsPresenter.handleBackClick()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up button takes the same path as system back, so it also tracks a back click
        // and finishes.
        return if(isHomeItem(item.itemId)) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun finish() {
        super.finish()
        // The ?. call skips the fade when AudioEngine has no instance.
        AudioEngine.instance?.fadeOut(R.string.sound_authentication, AudioEngine.FADE_ONE_SECOND)
    }

    private fun isHomeItem(itemId: Int) = itemId == android.R.id.home

    private fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent)
                .plus(ContextPromptAnalyticsModule())
                .inject(this)
    }
}
