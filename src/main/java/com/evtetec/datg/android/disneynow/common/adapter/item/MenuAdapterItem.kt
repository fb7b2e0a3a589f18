package com.evtetec.datg.android.disneynow.common.adapter.item

import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.TextWithImageViewHolder
import com.evtetec.datg.android.disneynow.common.presenter.Linking
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.menuItemFallback
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.MenuItem

class MenuAdapterItem(
        override val layoutResource: Int,
        private val presenter: Linking.Presenter,
        private val menuItem: MenuItem
) : AdapterItem {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Any other holder type is a programming error. It is logged, then rejected.
        if (viewHolder !is TextViewHolder && viewHolder !is TextWithImageViewHolder) {
            Groot.debug(TAG, "ViewHolder type must be MenuViewHolder")
            throw IllegalArgumentException("ViewHolder type must be MenuViewHolder")
        }

        if (viewHolder is TextViewHolder) {
            setUpWithTextViewHolder(viewHolder)
            return
        }

        if (viewHolder is TextWithImageViewHolder) {
            setUpWithTextImageViewHolder(viewHolder)
            return
        }
    }

    private fun setUpWithTextViewHolder(viewHolder: TextViewHolder) {
        viewHolder.titleView.text = menuItem.title.menuItemFallback(menuItem.link.type)

        // Only the plain text variant plays the select sound. Both variants track the click and
        // then navigate.
        viewHolder.titleView.setOnClickListener {
            AudioEngine.instance?.play(R.string.sound_select)
            setUpTracking()
        }
    }

    private fun setUpWithTextImageViewHolder(viewHolder: TextWithImageViewHolder) {
        viewHolder.titleView.text = menuItem.title.menuItemFallback(menuItem.link.type)

        viewHolder.titleView.setOnClickListener {
            setUpTracking()
        }
    }

    private fun setUpTracking() {
        // A null title is tracked as an empty label. The displayed text instead falls back through
        // menuItemFallback on the link type.
        presenter.trackClick(menuItem.title ?: "")
        // The page exit is recorded before navigating, under the fixed page name "more".
        presenter.trackSimplePageExit(PAGE_TITLE)
        presenter.goToMenuItem(menuItem)
    }

    companion object {

        private const val TAG = "MenuAdapterItem"
        private const val PAGE_TITLE = "more"
    }
}
