/*
 * Shows the player's error overlay, using its own visibility as the showingError flag. Both
 * onError overloads fill header, message and code through setupErrorViewBase, then set up to two
 * buttons whose clicks report the error type and label resource to the handler; while handler is
 * null, taps do nothing.
 */
package com.evtetec.datg.android.starlord.player.error

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.getString
import com.evtetec.datg.android.starlord.common.extensions.visible
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import kotlinx.android.synthetic.main.view_player_error.view.*

class PlayerErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PlayerError.View {

    override var showingError: Boolean
        get() = visible
        set(value) = setVisible(value)

    // Invoked at the start of every setupErrorViewBase call, before any text is set.
    override var setupErrorView: () -> Unit = {}
    override var restoreFromErrorState: () -> Unit = {}

    override var handler: PlayerErrorHandler? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        inflate(context, R.layout.view_player_error, this)
        playerErrorClose.setOnClickListener {
            handler?.close()
        }
    }

    private fun setupErrorButton(button: Button, text: String, onClick: () -> Unit) {
        with(button) {
            setVisible(true)
            setText(text)
            setOnClickListener { onClick() }
        }
    }

    // A null header falls back to the generic video error title, and a null code hides the code
    // line instead of formatting it.
    private fun setupErrorViewBase(message: String, code: String?, header: String?) {
        setupErrorView()
        playerErrorHeader.text = header ?: getString(R.string.video_error_title)
        playerErrorMessage.text = message

        // If the error is an auth specific error, we do not show the header
        playerErrorHeader.setVisible(header != getString(R.string.auth_generic_error_header))

        with(playerErrorCode) {
            setVisible(code != null)
            if (code != null) {
                playerErrorCode.text = context.getString(R.string.instrumentation_code, code)
            }
        }
    }

    // Errors with a plain message string
    override fun onError(message: String, code: String?, moreInfoUrl: String?, header: String?) {
        // Text refreshes even while an error is already showing; the early return below then
        // leaves the buttons untouched.
        setupErrorViewBase(message, code, header)

        if (showingError) return

        // Buttons are set only when a more-info URL exists; the okay button also reports
        // MORE_INFO, but with no URL.
        if (moreInfoUrl != null) {
            setupErrorButton(playerErrorButton, getString(R.string.more_info)) {
                handler?.handleErrorPressed(PlayerError.Type.MORE_INFO, R.string.more_info, moreInfoUrl)
            }
            setupErrorButton(playerErrorSecondaryButton, getString(R.string.generic_error_positive_button_okay)) {
                handler?.handleErrorPressed(
                    PlayerError.Type.MORE_INFO,
                    R.string.generic_error_positive_button_okay
                )
            }
        }

        showingError = true
    }

    //Regular Enum errors
    override fun onError(type: PlayerError.Type, code: String?) {

        // Unlike the message overload, this returns before touching any text, so a second enum
        // error never replaces the first while it is visible.
        if (showingError) return

        setupErrorViewBase(getString(type.messageRes), code, getString(type.headerRes))

        type.buttonRes?.let {
            // buttonRes goes on the secondary button, whose click hides the overlay before
            // notifying the handler; secondaryRes below goes on the primary button and leaves the
            // overlay visible.
            setupErrorButton(playerErrorSecondaryButton, getString(it)) {
                showingError = false
                handler?.handleErrorPressed(type, it)
            }
        }

        type.secondaryRes?.let {
            setupErrorButton(playerErrorButton, getString(it)) {
                handler?.handleErrorPressed(type, it)
            }
        }

        showingError = true
    }
}
