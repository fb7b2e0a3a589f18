package com.evtetec.datg.android.disney.profile.grouppicker.adapteritem

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.ott.R
import io.reactivex.disposables.Disposable

/**
 * View holder to display a group with the content list associated to the group.
 */
internal class GroupViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The group's name label; it is bound from the group data's name.
     */
    val groupType: TextView = itemView.findViewById(R.id.groupSelectionTypeTextView)
    /**
     * Nested list that shows the group's brand tiles.
     */
    val groupContentView: RecyclerView = itemView.findViewById(R.id.groupSelectionContentView)
    /**
     * Separate view that takes the group's clicks, apart from the nested list.
     */
    val groupClickView: View = itemView.findViewById(R.id.groupSelectionClickView)
    /**
     * The selection subscription of the item last bound to this holder.
     */
    var selectionDisposable: Disposable? = null
}
