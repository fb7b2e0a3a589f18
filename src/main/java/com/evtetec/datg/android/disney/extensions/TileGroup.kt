/*
 * A null group, or one without descriptors, counts as not a hero.
 */
package com.evtetec.datg.android.disney.extensions

import com.evtetec.datg.nebula.pluto.model.module.TileGroup

fun TileGroup?.isHero(): Boolean = this?.descriptors?.contains(TileGroup.Descriptor.HERO) ?: false
