/*
 * Tile extensions that match a show prefix against search text and pick themes and images by key.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.pluto.model.Image
import com.evtetec.datg.nebula.pluto.model.ShowTile
import com.evtetec.datg.nebula.pluto.model.Tile
import com.evtetec.datg.android.starlord.common.extensions.similarity

/**
 * Only a ShowTile with a show prefix can match; a missing prefix scores 0.0, so with the default
 * 0.65 threshold the result is false.
 */
fun Tile.isPrefixSimilarTo(searchText: String, threshold: Double = .65): Boolean =
    when (this) {
        is ShowTile -> (show?.showPrefix?.let { similarity(it, searchText) } ?: 0.0) >= threshold
        else -> false
    }

val Tile.cardTheme
    get() = themes?.firstOrNull { it.type == "tile_color" }

val Tile.heroTheme
    get() = themes?.firstOrNull { it.type == "hero" }

val Tile.image
    get() = images?.getFirstImage("1x1")

fun Tile.getTileImage(): Image? =
    this.images?.getFirstImage("1x1") ?: this.images?.getFirstImage("favorite-show")
