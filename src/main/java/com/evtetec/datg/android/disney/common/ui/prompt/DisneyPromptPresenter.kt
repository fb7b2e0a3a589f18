package com.evtetec.datg.android.disney.common.ui.prompt

import com.evtetec.datg.android.disney.extensions.backgroundColor
import com.evtetec.datg.android.disney.extensions.backgroundImage
import com.evtetec.datg.android.starlord.common.ui.prompt.backgroundImageUrl
import com.evtetec.datg.android.starlord.common.ui.prompt.primaryButton
import com.evtetec.datg.android.starlord.common.ui.prompt.secondaryButton
import com.evtetec.datg.android.starlord.common.ui.prompt.StarlordPrompt
import com.evtetec.datg.nebula.pluto.model.Prompt
import com.evtetec.datg.nebula.pluto.model.Theme

/**
 * Base presenter for Disney prompts
 * @param view The view to load the prompt content in
 * @param prompt The Pluto model representing this prompt
 * If null, loadContent() will do nothing
 * @param theme The theme providing the fallback background image and the primary button color
 */
abstract class DisneyPromptPresenter(
        protected val view: StarlordPrompt.View,
        protected val prompt: Prompt?,
        protected val theme: Theme? = null
) : StarlordPrompt.Presenter {
    
    override fun loadContent() {
        // With a null prompt nothing is set on the view, leaving it in whatever state its layout
        // defines.
        prompt?.let {
            // A prompt's own image wins, and the theme image is only a fallback, e.g. a prompt
            // without an image shows the theme's.
            val backgroundImage = it.backgroundImageUrl
                    ?: theme?.backgroundImage?.assetUrl
            view.setBackgroundImage(backgroundImage.orEmpty())
            view.setMessage(it.description.orEmpty())
            
            it.primaryButton?.let { button ->
                view.setUpPrimaryButton(button.title.orEmpty(), getAction(button.onPress), button.selected, theme?.backgroundColor)
            }
    
            it.secondaryButton?.let { button ->
                view.setUpSecondaryButton(button.title.orEmpty(), getAction(button.onPress), button.selected)
            }
        }
    }
    
    /**
     * Maps a button's onPress value to the handler run on tap; each subclass defines which values
     * it understands.
     */
    abstract fun getAction(onPress: String?): () -> Unit
}
