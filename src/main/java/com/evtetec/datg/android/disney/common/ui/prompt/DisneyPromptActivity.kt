package com.evtetec.datg.android.disney.common.ui.prompt

import android.os.Bundle
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import com.evtetec.datg.nebula.pluto.model.Prompt
import com.evtetec.datg.nebula.pluto.model.Theme

/**
 * Hosts one prompt from the content service; each app picks the fragment for the prompt's type.
 * The extras are the ones the apps' newIntent writes.
 */
abstract class DisneyPromptActivity : CommonBaseActivity() {

    companion object {
        private const val EXTRA_PROMPT = "com.evtetec.datg.android.disneynow.prompt"
        private const val EXTRA_THEME = "com.evtetec.datg.android.disneynow.prompt.theme"
    }

    abstract fun loadFragment(prompt: Prompt, theme: Theme?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prompt)
        val prompt = intent.getParcelableExtra<Prompt>(EXTRA_PROMPT)
        // A prompt that did not arrive leaves nothing to show.
        if (prompt == null) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            loadFragment(prompt, intent.getParcelableExtra(EXTRA_THEME))
        }
    }
}
