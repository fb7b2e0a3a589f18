/*
 * Helpers that derive a distributor's logo URL from its main image and list the brands configured
 * as preauthorized.
 */
package com.evtetec.datg.milano.auth

import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.nebula.presentation.model.Distributor

fun getLogo(distributor: Distributor?): String? {
    return distributor?.images?.getFirstImage("main")?.assetUrl
}

/**
 * Returns an empty list when the auth config or its channel list is null.
 */
fun Guardians.getPreauthorizedResources(): List<Brand> =
    auth?.preAuthChannels.orEmpty()
