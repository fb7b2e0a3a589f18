/*
 * Turns menu items into category row adapter items. It also provides the view holder creator those
 * rows need, keyed by layout resource id.
 */
package com.evtetec.datg.android.disney.ott.allshows

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.inflate
import com.evtetec.datg.nebula.pluto.model.MenuItem

class TvCategoryAdapterItemFactory(private val layoutID: Int, private val presenter: TvCategoryList.Presenter) : AdapterItem.Factory {
    /**
     * Only one layout is registered. Its lambda inflates whatever layoutId it receives into a
     * TextViewHolder.
     */
    override fun getViewHolderFactory(): MutableMap<Int, (ViewGroup, Int) -> RecyclerView.ViewHolder>
        = mutableMapOf(
                R.layout.item_category_title to { parent: ViewGroup, layoutId: Int ->
                    TextViewHolder(parent.inflate(layoutId))
                }
        )

    /**
     * The type argument is ignored, and anything that is not a MenuItem gives null. Every item
     * gets the constructor's layoutID rather than a layout chosen per item.
     */
    override fun createAdapterItem(item: Any, type: String?): AdapterItem? {
        return when (item) {
            is MenuItem -> TvCategoryItemAdapterItem(layoutID, item.title, presenter, item)
            else -> null
        }
    }
}
