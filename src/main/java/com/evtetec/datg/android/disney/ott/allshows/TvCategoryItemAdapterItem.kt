/*
 * One row of the category bar, bound to the screen presenter. On bind it marks the row selected
 * when its position equals the presenter's selectedPos and applies the presenter's focus text
 * color to text holders. It then attaches focus and click listeners that report back to that
 * presenter.
 */
package com.evtetec.datg.android.disney.ott.allshows

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.common.adapter.item.TextAdapterItem
import com.evtetec.datg.android.disney.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.extension.setFocusTextColor
import com.evtetec.datg.nebula.pluto.model.MenuItem

class TvCategoryItemAdapterItem(layout: Int = R.layout.item_title_card,
                                title: String,
                                private val presenter: TvCategoryList.Presenter,
                                private val item: MenuItem)
    : TextAdapterItem(layout, title) {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        super.onBindViewHolder(viewHolder)
        // The selected state is computed only here, so a row shows a changed selectedPos only
        // after it is rebound.
        viewHolder.itemView.isSelected = presenter.selectedPos == viewHolder.layoutPosition
        if (viewHolder is TextViewHolder)
            viewHolder.titleView.setFocusTextColor(presenter.focusTextColor)

        setListeners(viewHolder)
    }

    private fun setListeners(viewHolder: RecyclerView.ViewHolder) {
        val context = viewHolder.itemView.context

        // The view and focus flag arguments are ignored. The listener reports whether the
        // activity's currently focused view has id itemTitleCardTextView. A context that is not an
        // Activity reports nothing.
        viewHolder.itemView.setOnFocusChangeListener { _, _ ->
            if (context is Activity) {
                presenter.categoryBarFocusChange(
                        context.currentFocus?.id == R.id.itemTitleCardTextView
                )
            }
        }

        viewHolder.itemView.setOnClickListener {
            // layoutPosition is read when the click happens, not at bind time, so the reported
            // position follows the current layout.
            presenter.handleItemClicked(viewHolder.layoutPosition, item)
        }
    }
}
