/*
 * Turns plain strings into avatar title cards using the TV title card layout, while image bundles
 * and integers still get the parent avatar factory's items.
 */
package com.evtetec.datg.android.disney.ott.common.adapter

import android.content.Context
import com.evtetec.datg.android.disney.common.adapter.item.TextAdapterItem
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker
import com.evtetec.datg.android.disney.profile.avatarpicker.adapter.AvatarAdapterItemFactory
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.nebula.pluto.model.ImageBundle

class TvAvatarAdapterItemFactory(
    private val context: Context,
    private val presenter: AvatarPicker.Presenter
): AvatarAdapterItemFactory(context, presenter) {

    override fun createAdapterItem(item: Any, pageTrackingName: String?): AdapterItem? {
        super.createAdapterItem(item, pageTrackingName)

        // Items that are not a String, ImageBundle or Int get null, so they produce no row.
        when (item) {
            is String -> return TextAdapterItem(R.layout.item_avatar_title_card, item)
            is ImageBundle, is Int -> return super.createAdapterItem(item, pageTrackingName)
            else -> return null
        }
    }
}
