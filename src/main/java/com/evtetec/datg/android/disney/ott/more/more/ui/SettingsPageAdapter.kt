/*
 * Shows a fixed list of settings entries in a RecyclerView, using a different row for each kind of
 * entry. getItemViewType sorts each entry into one of three type ids. onCreateViewHolder inflates
 * the matching layout and holder for that id. onBindViewHolder hands the raw entry to the holder's
 * bind. Every holder gets the same theme and delegate, and the list is only read here, never
 * changed.
 */
package com.evtetec.datg.android.disney.ott.more.more.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.more.more.SettingsPageDelegate
import com.evtetec.datg.android.disney.ott.more.more.ui.viewholder.SettingsButtonViewHolder
import com.evtetec.datg.android.disney.ott.more.more.ui.viewholder.SettingsToggleViewHolder
import com.evtetec.datg.android.disney.profile.edit.MenuItemData
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme

private const val VIEW_TYPE_BUTTON = 0
private const val VIEW_TYPE_BUTTON_DISABLED = 1
private const val VIEW_TYPE_TOGGLE = 2

class SettingsPageAdapter(
    private val list: List<@JvmSuppressWildcards Any>,
    private val delegate: SettingsPageDelegate,
    private val theme: Theme?
) : RecyclerView.Adapter<SettingsPageAdapter.ViewHolder>() {

    /**
     * Type ids that getItemViewType returns and onCreateViewHolder switches on. They must stay
     * distinct, or two kinds of row would share a layout.
     */
    companion object {
        const val ITEM_VIEW_TYPE_DEFAULT = 0
        const val ITEM_VIEW_TYPE_DISABLED = 1
        const val ITEM_VIEW_TYPE_TOGGLE = 2
    }

    /**
     * bind takes Any, so each subclass must check the entry's type itself.
     */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(item: Any, position: Int)
    }

    /**
     * The cases are checked in order, so the title match wins over the enabled check. A MenuItem
     * titled "SOUND EFFECTS" matches case-insensitively and yields 2. A MenuItemData with enabled
     * false yields 1. Everything else yields 0, including an enabled MenuItemData and entries of
     * any other type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = list[position]

        return when {
            item is MenuItem && item.title.equals(
                "sound effects",
                true
            ) -> ITEM_VIEW_TYPE_TOGGLE
            item is MenuItemData && !item.enabled -> ITEM_VIEW_TYPE_DISABLED
            else -> ITEM_VIEW_TYPE_DEFAULT
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(list[position], position)
    }

    /**
     * The disabled and default ids both build a SettingsButtonViewHolder and differ only in the
     * layout they inflate. Any id not listed also falls back to the default layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_TOGGLE -> SettingsToggleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sound_settings, parent, false), theme, delegate
            )
            ITEM_VIEW_TYPE_DISABLED -> SettingsButtonViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_settings_disabled, parent, false), theme, delegate
            )
            else -> SettingsButtonViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_settings_page, parent, false), theme, delegate
            )
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
