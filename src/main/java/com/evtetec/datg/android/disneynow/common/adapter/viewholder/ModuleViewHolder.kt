/*
 * Holds a module row's nested RecyclerView. Binding code can set the hasItemDecoration flag to
 * record that a decoration has already been added.
 */
package com.evtetec.datg.android.disneynow.common.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.evtetec.datg.videoplatforms.android.watchdc.R

class ModuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val moduleContentView: RecyclerView = itemView.findViewById(R.id.continueWatchingContentView)
    var hasItemDecoration = false
}
