/*
 * Function object that turns a brand into its id for use wherever a (Brand) -> CharSequence is
 * expected.
 */
package com.evtetec.datg.android.starlord.common.extensions

import com.evtetec.datg.nebula.config.model.Brand

internal object BrandIdFunction : (Brand) -> CharSequence {
    override fun invoke(brand: Brand) = brand.id
}
