/*
 * Defines the contract between a list entry and the adapter. Each item's layoutResource doubles as
 * its view type, the item binds itself to a holder, and it may react to theme colors. A Factory
 * maps view types to holder constructors and turns raw objects into items.
 */
package com.evtetec.datg.android.starlord.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface AdapterItem {

    interface Factory {

        fun getViewHolderFactory(): Map<Int, (parent: ViewGroup, viewType: Int) -> RecyclerView.ViewHolder>

        fun createAdapterItem(item: Any, type: String? = null): AdapterItem?

        fun createAdapterItems(items: List<Any>, type: String? = null): List<AdapterItem> {
            val adapterItems = mutableListOf<AdapterItem>()
            for (item in items) {
                val adapterItem = createAdapterItem(item = item, type = type)
                if (adapterItem != null) {
                    adapterItems.add(adapterItem)
                }
            }
            return adapterItems
        }
    }

    val layoutResource: Int

    fun onBindViewHolder(holder: RecyclerView.ViewHolder)

    fun updateThemeColor(themeColor: Int) {}
}
