/*
 * Bundles an untyped payload with a tile group and a descriptor list.
 */
package com.evtetec.datg.android.disneynow.common.adapter

import com.evtetec.datg.nebula.pluto.model.module.TileGroup

data class DescriptorItem(val data: Any, val descriptors: List<TileGroup.Descriptor>, val tileGroup: TileGroup)
