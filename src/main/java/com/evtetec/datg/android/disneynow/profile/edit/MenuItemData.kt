/*
 * Holds one menu entry with its type and enabled flag.
 */
package com.evtetec.datg.android.disneynow.profile.edit

import com.evtetec.datg.nebula.pluto.model.MenuItem

data class MenuItemData(val menuItem: MenuItem, val type: MenuItemType, val enabled: Boolean)
