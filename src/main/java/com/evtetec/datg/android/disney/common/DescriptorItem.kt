package com.evtetec.datg.android.disney.common

import com.evtetec.datg.nebula.pluto.model.module.TileGroup

/**
 * DescriptorItem is a holder for data that pertains to the descriptors for certain modules.
 *
 * @property data the data intended to be passed through
 * @property descriptors the list of descriptors
 * @property tileGroup the tile group
 * @property modulePosition the module position
 */
data class DescriptorItem(
    val data: Any,
    val descriptors: List<TileGroup.Descriptor>,
    val tileGroup: TileGroup,
    val modulePosition: Int? = null
)
