/*
 * Binds a footer menu entry by running the inherited menu binding first, then showing or hiding
 * the spacer view from the footer item's shouldShowEmptySpace flag.
 */
package com.evtetec.datg.android.disney.common.adapter.item

import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.common.MorePageFooterItem
import com.evtetec.datg.android.disney.common.adapter.viewholder.MoreFooterViewHolder
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.starlord.common.extensions.setVisible

class MoreFooterAdapterItem(override val layoutResource: Int,
                            protected override val presenter: Linking.Presenter,
                            val menuAdapterItem: MorePageFooterItem) :
        MenuAdapterItem(layoutResource, presenter, menuAdapterItem.menuItem) {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        super.onBindViewHolder(viewHolder)

        // Other holder types get only the inherited menu binding, with no spacer handling.
        if (viewHolder is MoreFooterViewHolder) {
            viewHolder.spaceView.setVisible(menuAdapterItem.shouldShowEmptySpace)
        }
    }
}
