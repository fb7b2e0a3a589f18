/*
 * Adapter item for a "clear" menu row that shows the item's title and acts on clicks when the item
 * is enabled. On each bind it also subscribes to the presenter's clear-history stream. When that
 * stream emits this item's link type, the row becomes unclickable and takes the disabled color.
 */
package com.evtetec.datg.android.disneynow.profile.edit.adapteritem

import android.content.Context
import android.graphics.Color
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.profile.edit.MenuItemData
import com.evtetec.datg.android.disneynow.profile.edit.ProfileEdit
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.menuItemFallback
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * By default the stream is subscribed on the IO scheduler and delivered on the main thread; the
 * constructor lets either be replaced.
 */
class ClearAdapterItem(@LayoutRes override val layoutResource: Int,
                       private val context: Context,
                       private val menuItemData: MenuItemData,
                       private val presenter: ProfileEdit.Presenter,
                       private val subscribeOn: Scheduler = Schedulers.io(),
                       private val observeOn: Scheduler = AndroidSchedulers.mainThread()) : AdapterItem {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ClearViewHolder) {
            // Subscribes on every bind, replacing the holder's subscription from an earlier bind.
            setupClearHistorySubject(viewHolder)
            // The title and the link type both go to menuItemFallback, which picks the displayed
            // text.
            viewHolder.menuItemText.text = menuItemFallback(menuItemData.menuItem.title, menuItemData.menuItem.link.type)

            // A disabled item gets no click listener and the disabled text color.
            if (menuItemData.enabled) {
                setUpClearEnabled(viewHolder)
            } else {
                viewHolder.clearContainer.setOnClickListener(null)
                viewHolder.clearText.setTextColor(ContextCompat.getColor(context, R.color.profileEditDisabledColor))
            }
        } else {
            // Any other holder type means the adapter paired this item with the wrong layout.
            throw IllegalArgumentException("ViewHolder type must be ClearViewHolder")
        }
    }

    private fun setUpClearEnabled(viewHolder: ClearViewHolder) {
        viewHolder.clearContainer.setOnClickListener { presenter.goToMenuItem(menuItemData.menuItem) }
        // The enabled look is white text, against the disabled resource color used elsewhere.
        viewHolder.clearText.setTextColor(Color.WHITE)
    }

    private fun setupClearHistorySubject(viewHolder: ClearViewHolder) {
        // A recycled holder may still hold an earlier bind's subscription, and without this it
        // could grey out a row now showing a different item.
        viewHolder.clearHistorySubscription?.unsubscribe()
        viewHolder.clearHistorySubscription = presenter.clearHistorySubject
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // Emissions for other link types are ignored, so one shared stream can disable
                    // each clear row independently.
                    if (menuItemData.menuItem.link.type == it) {
                        viewHolder.clearContainer.isClickable = false
                        viewHolder.clearText.setTextColor(ContextCompat.getColor(context, R.color.profileEditDisabledColor))
                    }
                }, { error ->
                    Log.e(TAG, "Error getting clear state subject", error)
                })
    }

    companion object {
        private const val TAG = "ClearAdapterItem"
    }
}
