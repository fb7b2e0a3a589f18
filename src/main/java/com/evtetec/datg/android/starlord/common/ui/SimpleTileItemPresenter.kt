package com.evtetec.datg.android.starlord.common.ui

import com.evtetec.datg.nebula.pluto.model.Tile
import g4.o_2

/**
 * Supplies the tile list that backs the adapter's item count and binding.
 */
interface SimpleTileItemPresenter : TilePagePresenter {
    val tiles: List<Tile>
    fun navigate(tile: Tile, position: Int): o_2<Any>
    fun handleNavigation()
}
