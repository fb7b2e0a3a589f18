/*
 * Pairs a menu item with a flag for showing empty space.
 */
package com.evtetec.datg.android.disney.common

import com.evtetec.datg.nebula.pluto.model.MenuItem

data class MorePageFooterItem(
    val menuItem: MenuItem,
    val shouldShowEmptySpace : Boolean
)
