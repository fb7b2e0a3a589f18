/*
 * Runs the phone group picker screen: it builds its dependencies through a GroupPickerModule
 * subcomponent and implements MobileGroupPicker.View by driving the confirm button and gradient.
 * The setup hooks call the superclass first. They then add a vertical list layout, the toolbar
 * with a tinted back button, and a confirm click handler that plays a sound and forwards to the
 * presenter's confirmGroup. The presenter sets the button label and clickable state through the
 * View methods.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker

import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtetec.datg.android.disney.extensions.getApplicationComponent
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.grouppicker.GroupPickerActivity
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.dtci.adnroid.dnow.core.extensions.applyToolbar
import com.evtetec.dtci.adnroid.dnow.core.extensions.createGradient
import com.evtetec.dtci.adnroid.dnow.core.extensions.setTint
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MobileGroupPickerActivity : GroupPickerActivity(), MobileGroupPicker.View {

    /* private */
    private fun setupToolbar() {
        applyToolbar(
            findViewById<Toolbar>(R.id.groupPickerToolbar),
            findViewById<FloatingActionButton>(R.id.btnBack)
        )
        findViewById<FloatingActionButton>(R.id.btnBack)?.setTint(
            ContextCompat.getColor(
                this,
                R.color.colorButtonBlue
            )
        )
    }

    override fun inject(layout: Layout, userProfile: UserProfile, type: ProfileFlowType) {
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(GroupPickerModule(this, layout, userProfile, type, this))
            .inject(this)
    }

    /**
     * The group color tints the confirm button text and becomes a gradient on the gradient image
     * view, and any missing view is skipped.
     */
    override fun loadThemeColor(color: Int) {
        findViewById<Button>(R.id.groupPickerConfirmButton)?.setTextColor(color)
        findViewById<ImageView>(R.id.groupPickerGradientImageView)
            ?.setBackgroundDrawable(color.createGradient())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun setupGroupContent() {
        super.setupGroupContent()
        // This is set after the superclass setup, so it replaces any layout manager assigned
        // there.
        groupPickerContentView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    override fun setupWidgets() {
        super.setupWidgets()
        setupToolbar()
        // The layout must contain groupPickerConfirmButton at this point. With no AudioEngine
        // instance the sound is skipped and the confirm still goes through.
        findViewById<Button>(R.id.groupPickerConfirmButton).setOnClickListener {
            AudioEngine.instance?.play(R.string.sound_select)
            presenter.confirmGroup()
        }
    }

    override fun loadButtonText(text: String) {
        findViewById<Button>(R.id.groupPickerConfirmButton)?.text = text
    }

    override fun toggleSubmitButton(enabled: Boolean) {
        // Only isClickable changes, so the button's enabled state and look stay as they are.
        findViewById<Button>(R.id.groupPickerConfirmButton)?.isClickable = enabled
    }
}
