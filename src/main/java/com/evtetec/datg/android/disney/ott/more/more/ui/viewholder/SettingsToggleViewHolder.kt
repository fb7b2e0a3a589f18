/*
 * Shows the sound effects row, with its title and an on/off label. bind loads the saved sound
 * setting from the delegate and fills in both texts. Tapping the row flips the setting, updates
 * the label and reports the new value through switchSoundSettings. It then plays the select sound,
 * sends tracking and navigates, just as the button row does.
 */
package com.evtetec.datg.android.disney.ott.more.more.ui.viewholder

import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.extension.setTextColorState
import com.evtetec.datg.android.disney.ott.more.more.SettingsPageDelegate
import com.evtetec.datg.android.disney.ott.more.more.ui.SettingsPageAdapter
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.disney.extensions.menuItemFallback
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme

private const val PAGE_TITLE = "more"

class SettingsToggleViewHolder(
    itemView: View,
    val theme: Theme?,
    val delegate: SettingsPageDelegate
) : SettingsPageAdapter.ViewHolder(itemView) {

    /**
     * Assigned only in bind, just before setSoundState reads it. The click listener is attached
     * after that assignment, so tracking never reads it unset.
     */
    private lateinit var menuItem: MenuItem

    /**
     * Always true, so setupTextView applies the theme color to the title whenever the theme yields
     * one.
     */
    private val enabled: Boolean = true

    /**
     * Local copy of the sound setting. bind overwrites it from the delegate, so a recycled holder
     * does not keep another row's state.
     */
    private var hasSound = true

    private val titleView: TextView = itemView.findViewById(R.id.itemTitleCardTextView)
    private val soundView: TextView = itemView.findViewById(R.id.soundStatusTextView)

    /**
     * Unlike the title, the status label gets the theme color without any enabled check.
     */
    private fun setSoundState() {
        titleView.text = menuItem.title.menuItemFallback(menuItem.link?.type)
        soundView.text = itemView.context.getString(getSoundStateStringRes())

        setupTextView { toggleSoundAction() }

        theme?.getBackgroundColor()?.toInt()?.run {
            soundView.setTextColorState(this)
        }
    }

    /**
     * A null title is tracked as an empty string.
     */
    private fun setUpTracking() {
        val menuItemTracking = menuItem.title ?: ""
        delegate.onItemTrackClick(menuItemTracking)
        delegate.onItemTrackPageExit(PAGE_TITLE)
        menuItem.let { delegate.goToMenuItem(it) }
    }

    private fun setupTextView(function: () -> Unit) {
        itemView.setOnClickListener({
            function()
        })
        if (enabled) {
            theme?.getBackgroundColor()?.toInt()?.run {
                titleView.setTextColorState(this)
            }
        }
    }

    private fun toggleAction() {
        AudioEngine.instance?.play(R.string.sound_select)
        setUpTracking()
    }

    /**
     * The steps run in this order: flip, relabel, persist, then select sound and tracking.
     * Example: hasSound true becomes false, the label switches to settings_off, and
     * switchSoundSettings(false) is called.
     */
    private fun toggleSoundAction() {
        hasSound = !hasSound
        soundView.text = itemView.context.getString(getSoundStateStringRes())

        delegate.switchSoundSettings(hasSound)

        toggleAction()
    }

    @StringRes
    private fun getSoundStateStringRes(): Int {
        return if (hasSound) {
            R.string.settings_on
        } else {
            R.string.settings_off
        }
    }

    /**
     * Entries that are not a MenuItem are ignored, and the holder keeps whatever it showed before.
     */
    override fun bind(item: Any, position: Int) {
        (item as? MenuItem)?.let {
            menuItem = it
            hasSound = delegate.getSavedSoundEffect()
            setSoundState()
        }
    }
}
