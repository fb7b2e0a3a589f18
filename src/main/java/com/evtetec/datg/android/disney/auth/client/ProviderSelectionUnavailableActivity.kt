/*
 * Shows the prompt layout as a whole activity, filled with the provider-unavailable header,
 * message and button texts from the injected message manager. onCreate injects first, then
 * inflates and sets the content, fills the texts, hides the optional secondary button and error
 * code, and makes the primary button close the activity.
 */
package com.evtetec.datg.android.disney.auth.client

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.ui.CommonBaseActivity
import javax.inject.Inject

class ProviderSelectionUnavailableActivity : CommonBaseActivity() {

    @Inject
    lateinit var messageManager: DisneyMessages.Manager

    private fun inject() {
        val component = getApplicationComponent() as DisneyApplicationComponent
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the texts are read below, because reading messageManager while it is
        // still uninitialized throws UninitializedPropertyAccessException.
        inject()

        val rootView: ViewGroup = findViewById(android.R.id.content)
        // The content root is passed as parent only so the layout params resolve; attachToRoot is
        // false because setContentView does the attaching.
        val promptView = LayoutInflater.from(this).inflate(R.layout.dialog_prompt, rootView, false)
        promptView.background = null

        setContentView(promptView)

        val promptHeaderText = findViewById<TextView>(R.id.promptHeaderText)
        val promptMessageText = findViewById<TextView>(R.id.promptMessageText)
        val promptPrimaryButton = findViewById<TextView>(R.id.promptPrimaryButton)

        promptHeaderText.text = messageManager.mvpdProviderUnavailableHeader
        promptMessageText.text = messageManager.mvpdProviderUnavailableMessage
        promptPrimaryButton.text = messageManager.mvpdProviderUnavailablePrimaryButton

        // Lifts any line limit set in the layout, so a long message wraps in full instead of being
        // cut.
        promptMessageText.maxLines = Integer.MAX_VALUE

        // Typed nullable so a layout without this view is tolerated: findViewById then returns
        // null and the safe call skips hiding it.
        val promptSecondaryButton: View? = findViewById(R.id.promptSecondaryButton)
        promptSecondaryButton?.visibility = View.GONE

        val promptErrorCodeText: View? = findViewById(R.id.promptErrorCodeText)
        promptErrorCodeText?.visibility = View.GONE

        promptPrimaryButton.setTextColor(ContextCompat.getColor(this, R.color.providerButtonText))
        promptPrimaryButton.setOnClickListener {
            finish()
        }
    }
}
