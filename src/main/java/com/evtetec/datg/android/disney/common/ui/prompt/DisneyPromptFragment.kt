package com.evtetec.datg.android.disney.common.ui.prompt

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.prompt.StarlordPrompt
import com.evtetec.datg.nebula.pluto.model.Prompt
import com.evtetec.datg.nebula.pluto.model.Theme
import org.json.JSONObject

/**
 * A full-screen prompt from the content service: background, message, up to two buttons and a
 * close button. Subclasses inflate their layout, bind the views and build the presenter, which
 * fills the view and decides what each button does.
 */
abstract class DisneyPromptFragment : Fragment(), StarlordPrompt.View {

    companion object {
        private const val ARG_PROMPT = "com.evtetec.datg.android.disney.prompt.prompt"
        private const val ARG_THEME = "com.evtetec.datg.android.disney.prompt.theme"

        fun <T : DisneyPromptFragment> newInstance(prompt: Prompt, fragmentClass: Class<T>, theme: Theme? = null): Fragment =
            fragmentClass.newInstance().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PROMPT, prompt)
                    putParcelable(ARG_THEME, theme)
                }
            }
    }

    abstract var presenter: StarlordPrompt.Presenter

    protected lateinit var promptBackground: ImageView
    protected lateinit var promptMessageTextView: TextView
    protected lateinit var promptPrimaryButton: TextView
    protected lateinit var promptSecondaryButton: TextView
    protected lateinit var promptCloseButton: View

    /**
     * Binds the views above from the inflated layout.
     */
    abstract fun bindViews()

    abstract fun inject(prompt: Prompt, theme: Theme)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Without a theme the prompt keeps its own images and the layout's colours.
        inject(args.getParcelable(ARG_PROMPT)!!, args.getParcelable(ARG_THEME) ?: Theme(JSONObject()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        promptSecondaryButton.setVisible(false)
        setUpCloseButton()
        presenter.loadContent()
        presenter.initialize()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun setBackgroundImage(backgroundImageUrl: String) {
        Glide.with(this).load(backgroundImageUrl).into(promptBackground)
    }

    override fun setMessage(messageBody: String) {
        promptMessageTextView.text = messageBody
    }

    /**
     * The presenter hands the theme's colour in place of an icon; it colours the button's text.
     */
    override fun setUpPrimaryButton(message: String, onLicensedClickAction: () -> Unit, isPrimary: Boolean, icon: Int?) {
        setUpButton(promptPrimaryButton, message, onLicensedClickAction, isPrimary, icon)
    }

    override fun setUpSecondaryButton(message: String, onLicensedClickAction: () -> Unit, isPrimary: Boolean, icon: Int?) {
        setUpButton(promptSecondaryButton, message, onLicensedClickAction, isPrimary, icon)
    }

    private fun setUpButton(button: TextView, message: String, action: () -> Unit, isPrimary: Boolean, color: Int?) {
        button.setVisible(true)
        button.text = message
        button.isSelected = isPrimary
        color?.let { button.setTextColor(it) }
        button.setOnClickListener { action() }
        if (isPrimary) button.requestFocus()
    }

    override fun setUpCloseButton() {
        promptCloseButton.setOnClickListener { exitPrompt() }
    }

    override fun exitPrompt() {
        activity?.finish()
    }
}
