/*
 * Hosts a prompt screen. newIntent packs the prompt and an optional theme as extras, and
 * loadFragment picks the fragment for the prompt's type or closes the activity when no fragment
 * matches.
 */
package com.evtetec.datg.android.disneynow.common.ui.prompt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtetec.datg.android.disney.common.ui.prompt.DisneyPromptActivity
import com.evtetec.datg.android.disney.common.ui.prompt.DisneyPromptFragment
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.ui.prompt.notifications.MobileDisneyNotificationPromptFragment
import com.evtetec.datg.android.starlord.common.ui.prompt.StarlordPrompt
import com.evtetec.datg.nebula.pluto.model.Prompt
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.dtci.adnroid.dnow.core.extensions.initialize

class MobileDisneyPromptActivity : DisneyPromptActivity() {

    override fun loadFragment(prompt: Prompt, theme: Theme?) {
        // prompt.type is asserted non-null, so a prompt without a type throws before any fragment
        // is chosen.
        val promptFragment = when (StarlordPrompt.Type.fromString(prompt.type!!)) {
            StarlordPrompt.Type.NOTIFICATIONS -> DisneyPromptFragment.newInstance(prompt, MobileDisneyNotificationPromptFragment::class.java, theme)
            StarlordPrompt.Type.UNKNOWN -> null
        }

        // A NOTIFICATIONS prompt replaces whatever fragment is in promptContainer. An UNKNOWN type
        // gives null, and the activity finishes instead of showing an empty container.
        promptFragment?.let {
            supportFragmentManager.beginTransaction().replace(R.id.promptContainer, it).commit()
        } ?: finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize(this)
    }

    companion object {

        /**
         * A null theme is still added as an extra, so a reader finds the theme key present with a
         * null value.
         */
        fun newIntent(context: Context, prompt: Prompt, theme: Theme? = null): Intent =
                Intent(context, MobileDisneyPromptActivity::class.java)
                        .putExtra("com.evtetec.datg.android.disneynow.prompt", prompt)
                        .putExtra("com.evtetec.datg.android.disneynow.prompt.theme", theme)

    }
}
