/*
 * Binds one row of the profile edit menu: the row's label comes from the menu item, clicks go to
 * the presenter, and the row is made non-clickable when the item is disabled or when the
 * presenter's clear-history subject emits this item's link type. A shared static map records which
 * item is currently bound to each holder, so that an item whose holder has been recycled for
 * another row cannot change it. On each bind, the map entry is written before the subscription
 * starts.
 */
package com.evtetec.datg.android.disney.profile.edit.adapteritem

import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.common.canPerformClick
import com.evtetec.datg.android.disney.profile.edit.MenuItemData
import com.evtetec.datg.android.disney.profile.edit.ProfileEdit
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.disney.extensions.menuItemFallback
import com.evtetec.datg.groot.Groot
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.WeakHashMap

open class ClearAdapterItem(
        override val layoutResource: Int,
        private val menuItemData: MenuItemData,
        private val presenter: ProfileEdit.Presenter,
        private val subscribeOn: Scheduler = Schedulers.io(),
        private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : AdapterItem {
    /**
     * One subscription per item; it is replaced on every bind.
     */
    private var clearHistoryDisposable: Disposable? = null

    // Disables the item once the history matching its link type has been cleared
    private fun setupClearHistorySubject(holder: ClearViewHolder) {
        // Disposing first keeps a single live listener; without it, every rebind would add another
        // subscription to the subject.
        clearHistoryDisposable?.dispose()
        clearHistoryDisposable = presenter.clearHistorySubject.subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        {
                            // The identity check ignores holders that are now bound to a different
                            // item, for example after a scroll recycles this holder for another
                            // row.
                            if (menuItemData.menuItem?.link?.type == it && boundItems[holder]?.get() === this) {
                                setUpClearDisabled(holder)
                            }
                        },
                        {
                            // An error is only logged, and the subscription receives nothing after
                            // it, so the row stays in its current state.
                            Groot.error(TAG, "Error getting clear state subject", it)
                        }
                )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Only ClearViewHolder has the container and label this binding needs.
        if (viewHolder !is ClearViewHolder) {
            throw IllegalArgumentException("ViewHolder type must be ClearViewHolder")
        }

        // Subscribes on every bind, replacing this item's earlier subscription; items no longer
        // bound to the holder do not disable it.
        boundItems[viewHolder] = WeakReference(this)
        setupClearHistorySubject(viewHolder)
        (viewHolder.menuItemText).text = menuItemData.menuItem?.title.menuItemFallback(menuItemData.menuItem?.link?.type)

        // This sets the starting state; later emissions from the subject can only disable the row.
        if (menuItemData.enabled) {
            setUpClearEnabled(viewHolder)
        } else {
            setUpClearDisabled(viewHolder)
        }
    }

    protected open fun setUpClearEnabled(viewHolder: ClearViewHolder) {
        viewHolder.clearContainer.isClickable = true
        // The presenter is called only when menuItem is non-null.
        viewHolder.clearContainer.setOnClickListener { view ->
            view.canPerformClick { menuItemData.menuItem?.let{ presenter.goToMenuItem(it) } }
        }
    }

    protected open fun setUpClearDisabled(viewHolder: ClearViewHolder) {
        // Only clickability is cleared; a listener set by an earlier enabled bind stays attached.
        viewHolder.clearContainer.isClickable = false
    }

    companion object {
        private const val TAG = "ClearAdapterItem"
        /**
         * Shared by every instance; weak keys and values let recycled holders and dropped items be
         * garbage collected.
         */
        private val boundItems = WeakHashMap<ClearViewHolder, WeakReference<ClearAdapterItem>>()
    }
}
