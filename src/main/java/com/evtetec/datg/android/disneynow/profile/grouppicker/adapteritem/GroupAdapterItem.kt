/*
 * Binds one group cell, made of a click area, a title, a checkmark and a nested RecyclerView of
 * the group's image items. A click pushes the group into a shared BehaviorSubject. Every bound
 * group cell subscribes to that subject, so all cells redraw their selected or deselected look
 * from the one emitted value. Each bind builds a fresh inner ItemAdapter and layout manager, then
 * fills the adapter with items the factory creates from the group's image list.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker.adapteritem

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disneynow.profile.grouppicker.GroupData
import com.evtetec.datg.android.disneynow.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.profile.model.User
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

/*
    Adapter item that packages up a group title and a list of image bundles for the
    group selection screen along with helper methods for interacting with the views
 */
internal class GroupAdapterItem(override val layoutResource: Int, private val context: Context, private val groupData: GroupData, private val selectionSubject: BehaviorSubject<User.Group>, private val factory: AdapterItem.Factory, private val subscribeOn: Scheduler = Schedulers.io(), private val observeOn: Scheduler = AndroidSchedulers.mainThread()) : AdapterItem {

    companion object {
        private const val TAG = "GroupAdapterItem"
    }

    /**
     * Assigned in setupGroupContent. It must be set before the image items are added in
     * onBindViewHolder, or the safe call silently drops them.
     */
    private var itemAdapter: ItemAdapter? = null

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        with(viewHolder) {
            if (this !is GroupViewHolder) {
                throw IllegalArgumentException("ViewHolder type must be GroupViewHolder")
            }

            // Emitting into the subject, rather than restyling this cell directly, lets the other
            // subscribed group cells deselect themselves.
            groupClickView.setOnClickListener {
                AudioEngine.instance?.play(R.string.sound_navfocus)
                selectionSubject.onNext(groupData.group)
            }

            // Because the subject is a BehaviorSubject, the new subscriber gets the latest
            // selection at once, so a rebound cell shows the right state without another click.
            setupSelectionSubscription(this)

            groupType.text = groupData.groupName ?: ""
            setupGroupContent(this)

            groupData.imageList.items?.forEach {
                // Items the factory cannot map come back null and are skipped.
                val adapterItem = factory.createAdapterItem(it) ?: return@forEach
                itemAdapter?.addItem(adapterItem)
            }
        }
    }

    private fun setupGroupContent(viewHolder: GroupViewHolder) {
        // A new adapter on every bind keeps items from a group previously bound to this holder
        // from carrying over.
        itemAdapter = ItemAdapter(viewHolderFactory = factory.getViewHolderFactory())

        // With nested scrolling off, the inner grid does not take scroll gestures away from the
        // outer list.
        ViewCompat.setNestedScrollingEnabled(viewHolder.groupContentView, false)
        viewHolder.groupContentView.adapter = itemAdapter
        viewHolder.groupContentView.layoutManager = setupLayoutManager()

        // The spacing decoration is added only once per RecyclerView, so it does not add up when
        // a holder is bound more than once.
        if (viewHolder.groupContentView.itemDecorationCount == 0) {
            viewHolder.groupContentView.addItemDecoration(DisneyTileItemSpaceDecoration(context.resources.getDimensionPixelSize(R.dimen.group_picker_selection_grid_spacing)))
        }
    }

    private fun setupLayoutManager(): RecyclerView.LayoutManager {
        val columnCount = context.resources.getInteger(R.integer.group_picker_column_count)

        // Exactly one image gets a vertical list; any other count, including a null list counted
        // as 0, gets a grid. For example, with a configured column count of 2, three images fill
        // two rows.
        return when(groupData.imageList.items?.size ?: 0) {
            1 -> {
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
            else -> {
                GridLayoutManager(context, columnCount)
            }
        }
    }

    /**
     * Both branches set the frame and the text color, and the checkmark follows the flag, so a
     * recycled holder keeps no look from its earlier group.
     */
    private fun toggleSelectionState(state: Boolean, viewHolder: GroupViewHolder) {
        viewHolder.groupCheckmark.setVisible(state)
        if (state) {
            viewHolder.groupContentView.background = ContextCompat.getDrawable(context, R.drawable.group_selected_frame)
            viewHolder.groupType.setTextColor(ContextCompat.getColor(context, R.color.groupPickerSelectedGroupColor))
        } else {
            viewHolder.groupContentView.background = ContextCompat.getDrawable(context, R.drawable.group_deselected_frame)
            viewHolder.groupType.setTextColor(ContextCompat.getColor(context, R.color.groupPickerDeselectedGroupColor))
        }
    }

    private fun setupSelectionSubscription(viewHolder: GroupViewHolder) {
        // The subscription from this holder's previous bind, possibly for another group, is
        // cancelled first so only the current group's comparison drives the holder.
        viewHolder.selectionSubscription?.unsubscribe()
        viewHolder.selectionSubscription = selectionSubject
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // The selected state comes from an equality check between the emitted group
                    // and this item's group.
                    toggleSelectionState(it == groupData.group, viewHolder)
                }, {
                    Log.e(TAG, "Error getting selected group", it)
                })
    }

}
