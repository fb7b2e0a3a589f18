package com.evtetec.datg.android.disney.common.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.videoplatforms.android.watchdc.R

/**
 * Wraps a nested RecyclerView. The flag stays with the holder across rebinds, so it can record
 * whether a decoration was already added.
 */
class ModuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val moduleContentView: RecyclerView = itemView.findViewById(R.id.continueWatchingContentView)
    var hasItemDecoration = false
}
