/*
 * Maps an affiliate to its dma text, yielding an empty string when dma is null.
 */
package com.evtetec.datg.android.starlord.common.extensions

import com.evtetec.datg.nebula.geo.model.Affiliate

internal object AffiliateDmaFunction : (Affiliate) -> CharSequence {
    override fun invoke(affiliate: Affiliate) = affiliate.dma ?: ""
}
