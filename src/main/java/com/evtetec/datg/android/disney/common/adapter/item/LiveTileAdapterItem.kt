/*
 * Binds a live tile by running the PosterAdapterItem binding first. It then shows a lock icon for
 * signed-out users and a play icon for signed-in ones, and reloads the thumbnail with a background
 * color taken from the tile's themes. Theme color updates are written into the LiveTileData passed
 * in, not into a field of this item.
 */
package com.evtetec.datg.android.disney.common.adapter.item

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.common.LiveTileData
import com.evtetec.datg.android.disney.common.adapter.viewholder.LiveVideoViewHolder
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LiveTileAdapterItem(
    override val layoutResource: Int,
    context: Context,
    private val presenter: BasePlaylist.Presenter,
    private val tileData: LiveTileData,
    tileGroup: TileGroup?,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread(),
    activityCode: Int? = null,
    parentPageTitle: String?
) : PosterAdapterItem(
    layoutResource,
    context,
    presenter,
    tileData.tile,
    tileGroup,
    subscribeOn,
    observeOn,
    activityCode,
    parentPageTitle) {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
       super.onBindViewHolder(viewHolder)
        val isUserAuthenticated = presenter.isUserAuthenticated()
        // The cast throws ClassCastException if the holder is not a LiveVideoViewHolder.
        viewHolder as LiveVideoViewHolder
        viewHolder.liveLockIcon.setVisible(!isUserAuthenticated)
        viewHolder.livePlayIcon.setVisible(isUserAuthenticated)
        // Only the first theme whose type is "background" is used. When there is none, color stays
        // null and setupThumbnail receives null.
        val background = tileData.tile.themes?.find { it.type == "background" }
        val color = if (background != null) background.getBackgroundColor() else null
        setupThumbnail(viewHolder, color)
    }

    override fun updateThemeColor(color: Int) {
        tileData.themeColor = color
    }
}
