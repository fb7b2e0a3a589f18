/*
 * Display data for one home carousel item. The logo, button text, theme color and source tile are
 * optional and default to null.
 */
package com.evtetec.datg.android.disneynow.home

import androidx.annotation.ColorInt

import com.evtetec.datg.nebula.pluto.model.Tile

data class CarouselMetaDataItem(
    val title: String,
    val description: String,
    val imageUrl: String,
    val logoUrl: String? = null,
    val buttonText: String? = null,
    @ColorInt val themeColor: Int? = null,
    val tile: Tile? = null
)
