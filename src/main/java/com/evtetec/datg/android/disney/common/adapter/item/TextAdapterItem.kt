/*
 * Binds a title card into a TextViewHolder, with an optional subtitle, and scales the title up
 * when it gains focus and back down when it loses focus. The class is open, so subclasses can
 * reuse this binding.
 */
package com.evtetec.datg.android.disney.common.adapter.item

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.common.adapter.viewholder.TextViewHolder
import com.evtetec.datg.android.disney.common.adapter.viewholder.TextWithMessageViewHolder
import com.evtetec.datg.android.disney.common.ui.animators.ScaleViewAnimator
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem

open class TextAdapterItem(override val layoutResource: Int = R.layout.item_title_card,
                           private val title: String,
                           private val subtitle: String? = null) : AdapterItem {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder !is TextViewHolder) {
            throw IllegalArgumentException("ViewHolder type must be TextViewHolder")
        }
        viewHolder.titleView.text = title
        // A non-null subtitle requires the holder to also be a TextWithMessageViewHolder, or the
        // cast throws ClassCastException.
        subtitle?.let {
            (viewHolder as TextWithMessageViewHolder).titleMessageSubHeaderView.text = it
        }
        // Gaining focus scales from the start factor to the end factor, and losing focus uses the
        // same two factors in reverse order. Both directions pivot at the same left and top point.
        viewHolder.titleView.setOnFocusChangeListener { view, hasFocus ->
            when {
                hasFocus -> {
                    ScaleViewAnimator.scaleViewProportionally(view, R.dimen.ott_text_scale_start_factor,
                        R.dimen.ott_text_scale_end_factor, R.dimen.view_pivot_left, R.dimen.view_pivot_top)
                }
                !hasFocus -> {
                    ScaleViewAnimator.scaleViewProportionally(view, R.dimen.ott_text_scale_end_factor,
                        R.dimen.ott_text_scale_start_factor, R.dimen.view_pivot_left, R.dimen.view_pivot_top)
                }
            }
        }
    }
}
