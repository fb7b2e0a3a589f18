@file:JvmName("BrandListUtils")

package com.evtetec.datg.nebula.pluto

import com.evtetec.datg.nebula.config.model.Brand

/**
 * The brands' legacy ids joined by commas, e.g. "001,004", as the content API takes them; null for
 * a null list.
 */
fun List<Brand>?.toLegacyString(): String? = this?.joinToString(",") { it.legacyId }
