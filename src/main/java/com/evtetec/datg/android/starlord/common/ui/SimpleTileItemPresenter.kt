/*
 * Supplies the tiles a list shows and the navigation stream subscribed to when one is tapped.
 */
package com.evtetec.datg.android.starlord.common.ui

import com.evtetec.datg.nebula.pluto.model.Tile
import io.reactivex.Observable

interface SimpleTileItemPresenter : TilePagePresenter {
    val tiles: List<Tile>
    fun navigate(tile: Tile, position: Int): Observable<Any>
    fun handleNavigation()
}
