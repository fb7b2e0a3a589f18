/*
 * TV variant of the context prompt activity. It injects itself through a subcomponent holding the
 * analytics module, adds the prompt fragment as the TV subclass, and plays an authentication sound
 * as its intro.
 */
package com.evtetec.datg.android.disney.ott.signin

import com.evtetec.datg.android.disney.auth.client.ContextPromptActivity
import com.evtetec.datg.android.disney.auth.client.ContextPromptFragment
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData

class TvContextPromptActivity : ContextPromptActivity() {

    /**
     * Casts the application component to DisneyApplicationComponent; this throws
     * ClassCastException if the application supplies another component type.
     */
    override fun inject() {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(ContextPromptAnalyticsModule()).inject(this)
    }

    /**
     * Uses add rather than replace, so each call places another fragment in the container.
     * fragmentClass makes ContextPromptFragment.newInstance create a TvContextPromptFragment.
     */
    override fun navigateToFragment(playerData: PlayerData?, isLive: Boolean, resource: String?, fromDeeplink: Boolean) {
        supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_context_prompt_container, ContextPromptFragment.newInstance(playerData,
                        isLive,
                        resource,
                        fragmentClass = TvContextPromptFragment::class.java))
                .commit()
    }

    override fun playIntroIfNeeded() {
        // If AudioEngine.instance is null, the ?. operator skips playback and nothing happens.
        AudioEngine.instance?.play(R.string.sound_authentication)
    }
}
