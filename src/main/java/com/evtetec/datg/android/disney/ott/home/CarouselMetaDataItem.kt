/*
 * Holds one home carousel entry: required texts and image URL, plus optional logo, button, color
 * and tile.
 */
package com.evtetec.datg.android.disney.ott.home

import com.evtetec.datg.nebula.pluto.model.Tile

data class CarouselMetaDataItem(
    val title: String,
    val description: String,
    val imageUrl: String,
    val logoUrl: String? = null,
    val buttonText: String? = null,
    val themeColor: Int? = null,
    val tile: Tile? = null
)
