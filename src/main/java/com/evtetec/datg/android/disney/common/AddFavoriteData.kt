package com.evtetec.datg.android.disney.common

/**
 * AddFavoriteData is a holder for data that pertains to the add favorite action that occurs in certain modules.
 *
 * @property themeColor the theme color
 * @property modulePosition module position
 */
data class AddFavoriteData(
        var themeColor: Int,
        val modulePosition: Int? = null
)
