/*
 * Binds a themed menu entry on TV. Binding accepts only a TextViewHolder and passes it to
 * setupViewHolder, which subclasses can override to replace the default setup. The default fills
 * the title, falling back by link type, and wires a click that plays the select sound and then
 * calls setUpTracking. setupTextView and toggleAction are protected so subclasses can reuse them
 * with their own click action.
 */
package com.evtetec.datg.android.disney.ott.common.adapter.item

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.common.adapter.item.MenuAdapterItem
import com.evtetec.datg.android.disney.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.extension.setTextColorState
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.disney.extensions.menuItemFallback
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.pluto.model.Theme

open class TvMenuAdapterItem(@LayoutRes layoutResource: Int,
                             protected val theme: Theme?,
                             presenter: Linking.Presenter,
                             item: MenuItem?,
                             private val enabled: Boolean = true) :
        MenuAdapterItem(layoutResource, presenter, item) {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Any other holder type fails fast with an IllegalArgumentException after a debug log.
        if (viewHolder !is TextViewHolder) {
            Groot.debug(TAG, "ViewHolder type must be MenuViewHolder")
            throw IllegalArgumentException("ViewHolder type must be MenuViewHolder")
        }

        setupViewHolder(viewHolder)
    }

    private fun setUpWithTextViewHolder(viewHolder: TextViewHolder) {
        viewHolder.titleView.text = menuItem?.title.menuItemFallback(menuItem?.link?.type)
        setupTextView(viewHolder) { toggleAction() }
    }

    protected fun setupTextView(viewHolder: TextViewHolder,
                             clickAction: () -> Unit) {

        viewHolder.itemView.setOnClickListener { clickAction() }
        // When enabled is false, the click listener is still set but the theme color state is
        // skipped, so the text keeps the color it already has.
        if (enabled) {
            theme
                    ?.getBackgroundColor()
                    ?.let {
                        viewHolder.titleView.setTextColorState(it.toInt())
                    }
        }
    }

    protected fun toggleAction() {
        // The sound plays only if an AudioEngine instance exists; tracking runs either way.
        AudioEngine.instance?.play(R.string.sound_select)
        setUpTracking()
    }

    protected open fun setupViewHolder(viewHolder: TextViewHolder) {
        setUpWithTextViewHolder(viewHolder)
    }

    companion object {
        private const val TAG = "TvMenuAdapterItem"
    }
}
