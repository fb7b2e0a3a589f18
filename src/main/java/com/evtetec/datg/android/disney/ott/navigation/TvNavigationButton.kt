/*
 * A navigation bar button whose look follows focus and selection. It is fully opaque when focused
 * or selected and at half opacity otherwise. A highlight background shows only while it is
 * focused. Each focus change is published to focusButtonSubject. Each click is published to
 * navigationButtonSubject and plays a select sound.
 */
package com.evtetec.datg.android.disney.ott.navigation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.evtetec.datg.android.disney.navigation.NavigationButton
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getDrawableCompat
import com.evtetec.datg.nebula.pluto.model.MenuItem

class TvNavigationButton(context: Context, menuItem: MenuItem) : NavigationButton(context, menuItem) {

    private var buttonFocused = false
    override var buttonSelected = false
        set(newSelected) {
            // The backing field is set last. Between this line and that assignment, buttonSelected
            // still returns the old value.
            isSelected = newSelected

            // Sets alpha from selection, keeping a focused button fully opaque.
            alpha = if (newSelected || buttonFocused) 1.0f else 0.5f

            field = newSelected
        }

    init {
        setOnFocusChangeListener { _, hasFocus ->
            setButtonFocused(hasFocus)
            // Emits on both focus gain and loss. The bar keeps only the emissions where the button
            // has focus.
            focusButtonSubject?.onNext(this)
        }
        setOnClickListener {
            navigationButtonSubject?.onNext(this)
            AudioEngine.instance?.play(R.string.sound_select)
        }
    }

    private fun setButtonFocused(newFocused: Boolean) {
        alpha = if (newFocused) {
            1.0f
        } else {
            // A selected button stays at 1.0 after losing focus. An unselected one drops to 0.5.
            if (buttonSelected) 1.0f else 0.5f
        }

        background = if (newFocused) context.getDrawableCompat(R.drawable.navigation_button_background) else ColorDrawable(Color.TRANSPARENT)

        // Stored after the alpha update, so that the buttonSelected setter reads the current focus
        // when it sets alpha.
        buttonFocused = newFocused
    }

}
