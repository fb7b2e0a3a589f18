/*
 * Mobile clear button row for the profile edit menu, layered on ClearAdapterItem. It checks the
 * holder type before delegating binding to the parent, then overrides the enabled and disabled
 * setup hooks to also tint the clearText label.
 */
package com.evtetec.datg.android.disneynow.common.adapter.item

import android.graphics.Color
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.profile.edit.MenuItemData
import com.evtetec.datg.android.disney.profile.edit.ProfileEdit
import com.evtetec.datg.android.disney.profile.edit.adapteritem.ClearAdapterItem
import com.evtetec.datg.android.disney.profile.edit.adapteritem.ClearViewHolder
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.MobileClearViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import io.reactivex.Scheduler

/**
 * Work is scheduled on the io scheduler and results are observed on the main thread by default;
 * both schedulers pass unchanged to the parent.
 */
class MobileClearAdapterItem(
        @LayoutRes
        override val layoutResource: Int,
        menuItemData: MenuItemData,
        presenter: ProfileEdit.Presenter,
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread()
) : ClearAdapterItem(layoutResource, menuItemData, presenter, subscribeOn, observeOn) {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Fails fast with IllegalArgumentException when the layout was paired with another holder
        // type, before the parent touches the holder.
        if (viewHolder !is MobileClearViewHolder) {
            throw IllegalArgumentException("ViewHolder type must be MobileClearViewHolder")
        }

        super.onBindViewHolder(viewHolder)
    }

    override fun setUpClearDisabled(viewHolder: ClearViewHolder) {
        super.setUpClearDisabled(viewHolder)
        // The hook takes the base ClearViewHolder, so the type is checked again; other holder
        // types keep only the parent's styling.
        if (viewHolder is MobileClearViewHolder)
            viewHolder.clearText.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.profileEditDisabledColor))
    }

    override fun setUpClearEnabled(viewHolder: ClearViewHolder) {
        super.setUpClearEnabled(viewHolder)
        if (viewHolder is MobileClearViewHolder)
            // Enabled text is always plain white, while disabled text uses a color resource
            // resolved from the item view's context.
            viewHolder.clearText.setTextColor(Color.WHITE)
    }

}
