/*
 * Supplies the mobile layout and view bindings for the notification prompt, and wires its
 * presenter through dependency injection. inject extends the application component with a
 * DisneyPromptModule that carries this fragment, the prompt and the theme, and that subcomponent
 * fills the named presenter field.
 */
package com.evtetec.datg.android.disneynow.common.ui.prompt.notifications

import com.evtetec.datg.android.disney.common.ui.prompt.notifications.DisneyNotificationPromptFragment
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.common.ui.prompt.DisneyPromptModule
import com.evtetec.datg.android.starlord.common.ui.prompt.StarlordPrompt
import com.evtetec.datg.nebula.pluto.model.Prompt
import com.evtetec.datg.nebula.pluto.model.Theme

import javax.inject.Inject
import javax.inject.Named

class MobileDisneyNotificationPromptFragment : DisneyNotificationPromptFragment() {

    /**
     * Filled only by inject, so using the presenter before inject has run throws for an
     * uninitialized lateinit property.
     */
    @Inject
    @Named("DisneyNotificationPromptPresenter")
    override lateinit var presenter: StarlordPrompt.Presenter

    override val layoutRes: Int = R.layout.fragment_notification_prompt

    /**
     * Every lookup uses view!!, so this must run only after the fragment's view exists; otherwise
     * it throws.
     */
    override fun bindViews() {
        promptBackground = view!!.findViewById(R.id.promptBackground)
        promptMessageTextView = view!!.findViewById(R.id.promptDescriptionTextView)
        // The primary button id comes from the watchdc resources
        promptPrimaryButton = view!!.findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.promptPrimaryButton)
        promptSecondaryButton = view!!.findViewById(R.id.promptSecondaryButton)
        promptCloseButton = view!!.findViewById(R.id.promptCloseButton)
        promptHeaderImage = view!!.findViewById(R.id.promptHeaderImage)
        promptBodyImage = view!!.findViewById(R.id.promptBodyImage)
    }

    /**
     * Application component must be a DisneyApplicationComponent, or the cast throws
     * ClassCastException.
     */
    override fun inject(prompt: Prompt, theme: Theme) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(DisneyPromptModule(this, prompt, theme))
            .inject(this)
    }
}
