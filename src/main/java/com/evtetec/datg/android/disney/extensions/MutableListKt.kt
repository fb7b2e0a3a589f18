package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.pluto.model.module.LayoutModule

/**
 * Returns the total number of tiles available in this [LayoutModule] list.
 *
 * @return the total number of available tiles
 */
val MutableList<LayoutModule>.numberOfTiles: Int
    get() = this.sumBy { it.numberOfTiles }
