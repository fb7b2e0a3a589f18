/*
 * Bundles a nullable tile and tile group with a fallback color and optional module position.
 */
package com.evtetec.datg.android.disney.common

import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

data class HeroTile(val tile: Tile?, val tileGroup: TileGroup?, val fallbackColor:Int, val modulePosition: Int ?= null)
