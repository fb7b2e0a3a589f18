/*
 * Backs a RecyclerView with a mutable list of AdapterItem objects. Each item's layoutResource is
 * its view type, that view type picks a holder constructor from viewHolderFactory, and binding is
 * handed to the item. Each mutator changes the list and then sends the matching notify call. Two
 * positions persist between calls: one whose view takes focus when it attaches, and the one marked
 * as showing progress.
 */
package com.evtetec.datg.android.starlord.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.common.adapter.item.VideoAdapterItem

open class ItemAdapter(
    private val adapterItems: MutableList<AdapterItem> = mutableListOf(),
    private val viewHolderFactory: Map<Int, (parent: ViewGroup, viewType: Int) -> RecyclerView.ViewHolder> = mutableMapOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only by setFocusToItem; onViewAttachedToWindow compares each attaching holder's position
     * to it and requests focus on a match, and the value is never cleared.
     */
    private var lastSelectedTilePosition: Int? = null
    /**
     * -1 means no item is marked; showProgress records the marked position here.
     */
    private var showingProgressIndex = -1

    /**
     * Entries that are not ProgressAdapterItem, or positions past the end, are left alone with no
     * notification.
     */
    private fun editProgressAtPosition(position: Int, showingProgress: Boolean) {
        if (position < itemCount) {
            val item = adapterItems.getOrNull(position)
            if (item != null && item is ProgressAdapterItem) {
                item.showingProgress = showingProgress
                notifyItemChanged(position)
            }
        }
    }

    fun addItem(item: AdapterItem) {
        // Inserts at the current size, which is the end. After the add the size has grown by one,
        // so itemCount - 1 is the new index: with 3 items the item goes in at 3 and index 3 is
        // notified.
        adapterItems.add(itemCount, item)
        notifyItemInserted(itemCount - 1)
    }

    fun addItemAt(position: Int, item: AdapterItem) {
        adapterItems.add(position, item)
        notifyItemInserted(position)
    }

    fun addItems(items: List<AdapterItem>) {
        val position = itemCount
        adapterItems.addAll(position, items)
        notifyItemRangeInserted(position, items.size)
    }

    /**
     * Appends only when no existing entry has an equal videoId. The safe cast yields null for any
     * entry, or for the new item, that is not a VideoAdapterItem, and those nulls take part in the
     * comparison.
     */
    fun addUniqueItem(item: AdapterItem) {
        adapterItems.firstOrNull {
            (it as? VideoAdapterItem)?.videoId == (item as? VideoAdapterItem)?.videoId
        } ?: run {
            adapterItems.add(itemCount, item)
            notifyItemInserted(itemCount - 1)
        }
    }

    fun clear() {
        adapterItems.clear()
        notifyDataSetChanged()
    }

    fun hideShowingProgress() {
        if (showingProgressIndex > -1) {
            editProgressAtPosition(showingProgressIndex, false)
            showingProgressIndex = -1
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        lastSelectedTilePosition?.let {
            if (holder.adapterPosition == it) {
                holder.itemView.requestFocus()
            }
        }
    }

    fun removeItem(item: AdapterItem) {
        adapterItems.remove(item)
        notifyDataSetChanged()
    }

    fun updateCurrentThemeColor(color: Int) {
        adapterItems.forEach {
            it.updateThemeColor(themeColor = color)
        }
        notifyDataSetChanged()
    }

    fun getItemAt(position: Int): AdapterItem {
        return adapterItems[position]
    }

    override fun getItemCount(): Int {
        return adapterItems.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return adapterItems[position].layoutResource
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        adapterItems[position].onBindViewHolder(holder = holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layoutResource returned by getItemViewType, so the map needs an entry
        // for every layout the items use; a missing one throws at the non-null assertion.
        return viewHolderFactory[viewType]!!.invoke(parent, viewType)
    }

    fun setFocusToItem(position: Int) {
        lastSelectedTilePosition = position
    }

    /**
     * The position is recorded even if the item there is not a progress item, and an earlier mark
     * is not reset here; hideShowingProgress later resets only the last recorded position.
     */
    fun showProgress(position: Int) {
        editProgressAtPosition(position, true)
        showingProgressIndex = position
    }
}
