/*
 * Pairs a live tile and its group with a mutable theme color.
 */
package com.evtetec.datg.android.disney.common

import com.evtetec.datg.nebula.pluto.model.LiveTile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

data class LiveTileData(val tile: LiveTile, val tileGroup: TileGroup, var themeColor: Int)
