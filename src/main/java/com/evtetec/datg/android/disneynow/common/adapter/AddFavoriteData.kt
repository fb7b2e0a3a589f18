/*
 * Carries one Int theme color; equality and copy come from the data class.
 */
package com.evtetec.datg.android.disneynow.common.adapter

data class AddFavoriteData(val themeColor: Int)
