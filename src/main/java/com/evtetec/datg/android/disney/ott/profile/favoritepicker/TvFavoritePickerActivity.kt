/*
 * TV activity for the favorite picker that injects itself through a subcomponent and adapts the
 * shared picker screen for D-pad use. It highlights the text container with an overlay colour
 * while the done or reset button holds focus. It also keeps the disabled reset button out of focus
 * order. The view callbacks write header, counter and message text straight into the layout views.
 */
package com.evtetec.datg.android.disney.ott.profile.favoritepicker

import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtetec.datg.android.disney.favoritepicker.FavoritePickerActivity
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

class TvFavoritePickerActivity : FavoritePickerActivity(), TvFavoritePicker.View {

    /**
     * The module receives this activity both as the context and as the view, so the presenter
     * built from it calls back into this class.
     */
    override fun inject(layout: Layout, userProfile: UserProfile, profileFlowType: ProfileFlowType) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(FavoritePickerModule(this, layout, userProfile,
                profileFlowType, this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each listener also checks the other button. When focus moves from one button to the
        // other, the losing button's callback does not clear the overlay that the gaining button
        // needs.
        findViewById<Button>(R.id.favoriteDoneButton)?.setOnFocusChangeListener { _, hasFocus ->
            setContainerFocus(hasFocus || findViewById<Button>(R.id.favoriteResetButton)?.hasFocus() == true)
        }

        findViewById<Button>(R.id.favoriteResetButton)?.setOnFocusChangeListener { _, hasFocus ->
            setContainerFocus(hasFocus || findViewById<Button>(R.id.favoriteDoneButton)?.hasFocus() == true)
        }

        findViewById<Button>(R.id.favoriteResetButton)?.setOnClickListener {
            presenter.resetSelected()
        }
    }

    /**
     * The overlay colour is applied when focused, and a transparent background otherwise.
     */
    private fun setContainerFocus(hasFocus: Boolean) {
        val favoritePickerOverlay = if (hasFocus) {
            getColorCompat(R.color.favoritePickerOverlay)
        } else Color.TRANSPARENT
        findViewById<ConstraintLayout>(R.id.favoriteTextContainerView)?.setBackgroundColor(favoritePickerOverlay)
    }

    /**
     * After the base error handling, focus is forced onto the done button and the overlay is set
     * explicitly, so the error state always shows highlighted.
     */
    override fun showError(header: String, message: String) {
        super.showError(header, message)
        findViewById<TextView>(R.id.favoriteCounterTextView)?.setVisible(true)
        findViewById<Button>(R.id.favoriteDoneButton)?.requestFocus()
        setContainerFocus(true)
    }

    /**
     * Making the button unfocusable as well as disabled lets D-pad navigation skip it while it is
     * off.
     */
    override fun toggleResetButton(enabled: Boolean) {
        super.toggleResetButton(enabled)
        findViewById<Button>(R.id.favoriteResetButton)?.isEnabled = enabled
        findViewById<Button>(R.id.favoriteResetButton).isFocusable = enabled
    }

    /**
     * The counter view shows only the number. The message goes to the same view that
     * loadPickMessageText writes, so whichever call runs last wins.
     */
    override fun updateFavoriteCounterText(size: Int, message: String) {
        findViewById<TextView>(R.id.favoriteCounterTextView).text = "$size"
        findViewById<TextView>(R.id.favoritesPickedTextView).text = message
    }

    /**
     * Ignoring the colour keeps the TV screen's fixed theme regardless of profile.
     */
    override fun changeThemeColor(color: Int) {
        //Theme should stay the same for TV so do nothing.
    }

    override fun loadHeaderText(header: String) {
        findViewById<TextView>(R.id.favoritePickerHeaderTextView)?.text = header
    }

    override fun loadPickMessageText(message: String) {
        findViewById<TextView>(R.id.favoritesPickedTextView)?.text = message
    }

    override fun loadResetButtonText(text: String) {
        findViewById<Button>(R.id.favoriteResetButton)?.text = text
    }
}
