/*
 * Sends brand legacy ids as one request header, sorted, de-duplicated and comma-joined.
 */
package com.evtetec.datg.nebula.entitlement

import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.rocket.Rocket

internal fun Rocket.preAuthHeaders(key: String, brands: List<Brand>?) = apply {
    brands.toBrandLegacyString()?.let { header(key, it) }
}

/**
 * Null or empty yields null, so no header; legacy ids b,a,b give "a,b".
 */
internal fun List<Brand>?.toBrandLegacyString() = this?.takeIf { it.isNotEmpty() }
    ?.map { it.legacyId }
    ?.sorted()
    ?.distinct()
    ?.joinToString(",")
