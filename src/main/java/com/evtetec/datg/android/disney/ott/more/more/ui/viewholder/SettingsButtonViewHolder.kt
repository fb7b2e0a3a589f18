/*
 * Binds a MenuItem, or a MenuItemData that wraps one, to a tappable text row. bind records the
 * item, its wrapper and its enabled flag, then sets the title and the click listener. A click
 * plays the select sound and reports the click and the page exit to the delegate. After that it
 * navigates to the menu item, if there is one.
 */
package com.evtetec.datg.android.disney.ott.more.more.ui.viewholder

import android.view.View
import android.widget.TextView

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.extension.setTextColorState
import com.evtetec.datg.android.disney.ott.more.more.SettingsPageDelegate
import com.evtetec.datg.android.disney.ott.more.more.ui.SettingsPageAdapter
import com.evtetec.datg.android.disney.profile.edit.MenuItemData
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.disney.extensions.menuItemFallback
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme

/**
 * Page name sent to onItemTrackPageExit on every click.
 */
private const val PAGE_TITLE = "more"

class SettingsButtonViewHolder(
    itemView: View,
    val theme: Theme?,
    val delegate: SettingsPageDelegate
) : SettingsPageAdapter.ViewHolder(itemView) {

    /**
     * Looked up once at construction and reused across binds.
     */
    private val titleView: TextView = itemView.findViewById(R.id.itemTitleCardTextView)

    /**
     * Holders are recycled, so these fields carry over between binds; bind resets them for each
     * new item.
     */
    private var menuItem: MenuItem? = null
    private var enabled: Boolean = true
    private var menuItemData: MenuItemData? = null

    /**
     * Tracking always runs, even when menuItem is null. In that case the click is reported with an
     * empty title and navigation is skipped. The order is click, then page exit, then navigation.
     */
    private fun setUpTracking() {
        val menuItemTracking = menuItem?.title ?: ""
        delegate.onItemTrackClick(menuItemTracking)
        delegate.onItemTrackPageExit(PAGE_TITLE)
        menuItem?.let { delegate.goToMenuItem(it) }
    }

    private fun setUpWithTextViewHolder() {
        // Both the title and the link type are read null-safely. menuItemFallback receives them
        // even when menuItem is null.
        titleView.text = menuItem?.title.menuItemFallback(menuItem?.link?.type)
        setupTextView { toggleAction() }
    }

    /**
     * The listener is replaced on each bind. The text color is set only when enabled is true and
     * the theme yields a background color, which is converted to Int.
     */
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
     * An item of any other type leaves the fields from the previous bind in place and only re-runs
     * the title and listener setup.
     */
    override fun bind(item: Any, position: Int) {
        if (item is MenuItemData) {
            // A MenuItemData with a null menuItem clears the menuItem from an earlier bind.
            menuItem = item.menuItem
            menuItemData = item
            enabled = item.enabled
        } else if (item is MenuItem) {
            menuItem = item
            menuItemData = null
            enabled = true
        }
        setUpWithTextViewHolder()
    }
}
