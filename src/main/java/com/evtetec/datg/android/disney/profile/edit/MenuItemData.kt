/*
 * Bundles an optional menu item with its type and enabled flag.
 */
package com.evtetec.datg.android.disney.profile.edit

import com.evtetec.datg.nebula.pluto.model.MenuItem

data class MenuItemData(val menuItem: MenuItem?, val type: MenuItemType, val enabled: Boolean)
