/*
 * Extends the tile adapter so that each LayoutModule in the tile list shows as a continue-watching
 * row. Every other item falls back to the parent's view types, holders and binding.
 * getItemViewType maps module entries to type 101, onCreateViewHolder builds a
 * ContinueWatchingViewHolder for that type from the adapter's settings and presenter, and
 * onBindViewHolder passes the module to that holder. All three overrides must agree on the type
 * value, because binding casts the holder and the item based only on the type.
 */
package com.evtetec.datg.android.disney.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.evtetec.datg.android.disney.common.adapter.MultipleTilesAdapter
import com.evtetec.datg.android.disney.home.viewholder.ContinueWatchingViewHolder
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import java.util.Date

class ModuleAdapter(
    context: Context,
    requestManager: RequestManager,
    tileList: MutableList<Any>,
    private val homePresenter: Home.Presenter,
    pageType: MultipleTilesAdapter.PageType,
    singleShowPlaylist: Boolean,
    showTitle: Boolean = true,
    serverTime: Date? = null,
    themeColor: Int? = null,
    title: String? = null
) : MultipleTilesAdapter(
    context,
    requestManager,
    tileList,
    homePresenter,
    pageType,
    singleShowPlaylist,
    showTitle,
    serverTime,
    themeColor,
    title
) {

    /**
     * Type 101 must not clash with any type the parent returns, or parent items would be created
     * and bound as modules.
     */
    override fun getItemViewType(position: Int): Int {
        return when (tileList[position]) {
            is LayoutModule -> ModuleType.MODULE.type
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ModuleType.MODULE.type -> {
                // This cast relies on onCreateViewHolder having built a ContinueWatchingViewHolder
                // for this type. If they don't match, it throws a ClassCastException.
                val viewHolder = holder as ContinueWatchingViewHolder
                val tile = tileList[position]
                bindContinueWatchingViewHolder(holder = viewHolder, module = tile as LayoutModule)
            }
            else -> {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            ModuleType.MODULE.type -> {
                // attachToRoot is false because RecyclerView attaches the holder's view itself.
                viewHolder = ContinueWatchingViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.view_continue_watching, parent, false),
                    context,
                    requestManager,
                    homePresenter,
                    pageType,
                    isSingleShowPlaylist,
                    serverTime,
                    themeColor
                )
            }
            else -> {
                viewHolder = super.onCreateViewHolder(parent, viewType)
            }
        }
        return viewHolder
    }

    enum class ModuleType(val type: Int) {
        /**
         * The view-type id returned by getItemViewType and matched in both creation and binding.
         */
        MODULE(101),
    }

    /**
     * Module setup is left entirely to the holder.
     */
    private fun bindContinueWatchingViewHolder(
        holder: ContinueWatchingViewHolder,
        module: LayoutModule
    ) {
        holder.setupContent(module)
    }

}
