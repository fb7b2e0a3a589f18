/*
 * Binds one GroupData into a GroupViewHolder: a name header, a click area, and a nested
 * RecyclerView of brand tiles built through the factory from the group's image list. A click
 * publishes the group to a subject shared by all group items. Every bound item listens to that
 * subject and marks its holder selected only when the emitted group equals its own, so one pick
 * deselects the rest. Each bind builds a new ItemAdapter and layout manager before adding tiles,
 * because tiles are added through the itemAdapter field.
 */
package com.evtetec.datg.android.disney.profile.grouppicker.adapteritem

import android.content.Context
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.common.canPerformClick
import com.evtetec.datg.android.disney.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.grouppicker.GroupData
import com.evtetec.datg.android.disney.sound.AudioEngine
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.adapter.ItemAdapter
import com.evtetec.datg.android.starlord.common.extensions.getProfileLogo
import com.evtetec.datg.nebula.profile.model.User
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject

/**
 * Adapter item for adding view for each group.
 */
internal class GroupAdapterItem(
    override val layoutResource: Int,
    private val context: Context,
    private val groupData: GroupData,
    private val selectionSubject: Subject<User.Group>,
    private val factory: AdapterItem.Factory,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : AdapterItem {

    companion object {
        private const val TAG = "GroupAdapterItem"
    }

    /**
     * Adapter of the nested list for the most recent bind; null until the first bind, and replaced
     * by each later one.
     */
    private var itemAdapter: ItemAdapter? = null

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder !is GroupViewHolder) {
            throw IllegalArgumentException("ViewHolder type must be GroupViewHolder")
        }
        viewHolder.groupContentView.isFocusable = false
        viewHolder.groupClickView.setOnClickListener { v ->
            AudioEngine.instance?.play(R.string.sound_navfocus)
            v.canPerformClick { selectionSubject.onNext(groupData.group) }
        }
        // Each bind replaces the holder's earlier subscription to the shared subject, so a
        // rebound holder keeps a single listener.
        setupSelectionDisposable(viewHolder)
        viewHolder.groupType.text = groupData.groupName.orEmpty()

        setupGroupContent(viewHolder)
        var expectedImageCount = 0
        val radioTitle = context.resources.getString(R.string.radio_disney_title)

        // A tile is requested when its title matches the radio title ignoring case, even with no
        // logo, or when it has a logo URL, and it is counted only if the factory returns an item.
        // For items [logo, no logo, radio with no logo] the count is 2.
        groupData.imageList.items?.forEach { item ->
            val shouldAddAdapterItem =
                item.title.orEmpty().equals(radioTitle, ignoreCase = true) || item.getProfileLogo()?.assetUrl != null
            val adapterItem = if (shouldAddAdapterItem) factory.createAdapterItem(item) else null
            adapterItem?.let {
                expectedImageCount++
                itemAdapter?.addItem(it)
            }
        }

        // Update grid column count if new column count is different than number of items returned.
        // This adjusts for any removed BrandAdapterItems
        if (expectedImageCount > 1 && expectedImageCount != groupData.imageList.items?.size ?: 0) {
            // Example: 3 items with one skipped gives a count of 2, so the grid shows 2 columns; a
            // count of 0 or 1 keeps the column-count resource.
            updateSpanCount(viewHolder, expectedImageCount)
        }
    }

    private fun setupGroupContent(holder: GroupViewHolder) {
        itemAdapter = ItemAdapter(viewHolderFactory = factory.getViewHolderFactory())
        ViewCompat.setNestedScrollingEnabled(holder.groupContentView, false)
        holder.groupContentView.adapter = itemAdapter
        holder.groupContentView.layoutManager = setupLayoutManager()
        // The spacing decoration is added only once per RecyclerView, so it does not build up
        // when a holder is reused.
        if (holder.groupContentView.itemDecorationCount == 0) {
            holder.groupContentView.addItemDecoration(
                DisneyTileItemSpaceDecoration(
                    context.resources.getDimensionPixelSize(R.dimen.group_picker_selection_grid_spacing)
                )
            )
        }
    }

    /**
     * The elvis turns a null list into size 0, so only exactly one item gets a vertical list;
     * zero, null or several items get a grid sized by the column-count resource.
     */
    private fun setupLayoutManager(): RecyclerView.LayoutManager = if (groupData.imageList.items?.size ?: 0 == 1) {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    } else {
        val spanCount = context.resources.getInteger(R.integer.group_picker_column_count)
        GridLayoutManager(context, spanCount)
    }

    private fun setupSelectionDisposable(holder: GroupViewHolder) {
        holder.selectionDisposable?.dispose()
        // The subject is subscribed on subscribeOn and observed on observeOn, by default io and
        // the main thread. The empty error handler consumes an error, which ends this
        // subscription.
        holder.selectionDisposable = selectionSubject
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                { selectedGroup ->
                    toggleSelectionState(selectedGroup == groupData.group, holder)
                },
                { throwable -> }
            )
    }

    /**
     * Every listening holder updates its selected state, and only the matching one also asks for
     * focus.
     */
    private fun toggleSelectionState(isSelected: Boolean, holder: GroupViewHolder) {
        if (isSelected) {
            holder.itemView.requestFocus()
        }
        holder.itemView.setSelected(isSelected)
    }

    /**
     * Only a grid layout changes; a linear layout is left as it is.
     */
    private fun updateSpanCount(holder: GroupViewHolder, spanCount: Int) {
        (holder.groupContentView.layoutManager as? GridLayoutManager)?.let {
            it.spanCount = spanCount
        }
    }
}
