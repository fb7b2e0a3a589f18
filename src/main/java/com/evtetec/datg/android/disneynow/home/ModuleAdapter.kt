/*
 * Lets a tile list show LayoutModule entries alongside the tiles that MultipleTilesAdapter already
 * handles. getItemViewType gives every LayoutModule the MODULE type and leaves other items to the
 * superclass. For that type, onCreateViewHolder inflates view_continue_watching into a
 * ContinueWatchingViewHolder, and onBindViewHolder passes the module to its setupContent. The
 * superclass creates and binds all other types and also supplies the tileList and display settings
 * used here.
 */
package com.evtetec.datg.android.disneynow.home

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.allpage.MultipleTilesAdapter
import com.evtetec.datg.android.disneynow.home.viewholder.ContinueWatchingViewHolder
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import java.util.Date

class ModuleAdapter(context: Context, requestManager: RequestManager, tileList: MutableList<Any>, private val homePresenter: Home.Presenter,
                    pageType: MultipleTilesAdapter.PageType, isSingleShowPlaylist: Boolean, calculateRatioByWidth: Boolean = true,
                    serverTime: Date? = null, themeColor: Int? = null)
    : MultipleTilesAdapter(context, requestManager, tileList, homePresenter, pageType, isSingleShowPlaylist,
        calculateRatioByWidth, serverTime, themeColor) {

    /**
     * 101 must not equal any view type the superclass returns; otherwise onCreateViewHolder would
     * build a ContinueWatchingViewHolder for those tiles too.
     */
    enum class ModuleType(val type: Int) {
        MODULE(101)
    }

    override fun getItemViewType(position: Int): Int {
        return when (tileList[position]) {
            is LayoutModule -> ModuleType.MODULE.type
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == ModuleType.MODULE.type)
            viewHolder = ContinueWatchingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_continue_watching, parent, false),
                    context, requestManager, homePresenter, pageType, isSingleShowPlaylist, serverTime, themeColor)
        else
            viewHolder = super.onCreateViewHolder(parent, viewType)

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from tileList rather than read from the holder. The casts below
        // therefore hold only while the item at this position is still the LayoutModule the holder
        // was created for.
        if (getItemViewType(position) == ModuleType.MODULE.type) {
            bindContinueWatchingViewHolder(holder as ContinueWatchingViewHolder, tileList[position] as LayoutModule)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    private fun bindContinueWatchingViewHolder(holder: ContinueWatchingViewHolder, layoutModule: LayoutModule) {
        holder.setupContent(layoutModule)
    }
}
