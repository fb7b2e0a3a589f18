/*
 * Binds a menu entry to either a TextViewHolder or a TextWithImageViewHolder, setting the title
 * from menuItemFallback and wiring a click handler; any other holder throws
 * IllegalArgumentException. Both click paths go through canPerformClick and then setUpTracking,
 * which records the click and a page exit for the "more" page before asking the Linking presenter
 * to open the item. Only the plain text path plays the select sound. It does so outside the
 * canPerformClick block, so the sound plays whether or not the click is performed.
 */
package com.evtetec.datg.android.disney.common.adapter.item

import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.common.canPerformClick
import com.evtetec.datg.android.disney.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.disney.common.adapter.viewholder.TextWithImageViewHolder
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.menuItemFallback
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.MenuItem

open class MenuAdapterItem(
    override val layoutResource: Int,
    protected open val presenter: Linking.Presenter,
    protected val menuItem: MenuItem?
) : AdapterItem {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        when (viewHolder) {
            is TextViewHolder -> {
                setUpWithTextViewHolder(viewHolder)
            }
            is TextWithImageViewHolder -> {
                setUpWithTextImageViewHolder(viewHolder)
            }
            else -> {
                Groot.debug(TAG, "ViewHolder type must be MenuViewHolder")
                throw IllegalArgumentException("ViewHolder type must be MenuViewHolder")
            }
        }
    }

    private fun setUpWithTextImageViewHolder(holder: TextWithImageViewHolder) {

        // Both arguments are null when menuItem is null, and the fallback then decides the shown
        // text.
        holder.titleView.text = menuItemFallback(menuItem?.title, menuItem?.link?.type)
        holder.titleView.setOnClickListener { view ->
            view.canPerformClick { setUpTracking() }
        }
    }

    private fun setUpWithTextViewHolder(holder: TextViewHolder) {

        holder.titleView.text = menuItemFallback(menuItem?.title, menuItem?.link?.type)
        holder.titleView.setOnClickListener { view ->
            AudioEngine.instance?.play(R.string.sound_select)
            view.canPerformClick { setUpTracking() }
        }

    }

    /**
     * Tracking still runs when menuItem is null, using an empty title, but navigation is skipped
     * in that case.
     */
    protected fun setUpTracking() {
        presenter.trackClick(menuItem?.title ?: "")
        presenter.trackSimplePageExit(PAGE_TITLE)
        menuItem?.let {
            presenter.goToMenuItem(it)
        }
    }

    companion object {
        private const val TAG = "MenuAdapter"
        private const val PAGE_TITLE = "more"
    }
}
