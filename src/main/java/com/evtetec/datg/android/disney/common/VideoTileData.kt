/*
 * Groups a video tile with its group, aspect-ratio mode, theme color and optional module position.
 */
package com.evtetec.datg.android.disney.common

import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

/**
 * themeColor is a var, so changing it changes this object's equals and hashCode.
 */
data class VideoTileData(
    val tile: VideoTile,
    val isSingleShowPlaylist: Boolean,
    val tileGroup: TileGroup,
    val aspectRatioCalculationType: AspectRatioCardLayout.CalculateRatioBy,
    var themeColor: Int,
    val modulePosition: Int? = null
)
