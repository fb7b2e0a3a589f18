/*
 * Bundles a video tile with its tile group, a single-show playlist flag, an aspect ratio
 * calculation mode and a packed color int used as the theme color.
 */
package com.evtetec.datg.android.disneynow.common.adapter

import androidx.annotation.ColorInt
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

data class VideoTileData(
        val tile: VideoTile,
        val isSingleShowPlaylist: Boolean,
        val tileGroup: TileGroup,
        val aspectRatioCalculationType: AspectRatioCardLayout.CalculateRatioBy,
        @ColorInt val themeColor: Int
)
