/*
 * Builds the avatar picker's list items for the mobile app. String entries become section-title
 * cards, ImageBundle and Int entries are handed to the inherited AvatarAdapterItemFactory logic,
 * and any other type yields null so that no item is created for it.
 */
package com.evtetec.datg.android.disneynow.common.adapter

import android.content.Context

import com.evtetec.datg.android.disney.common.adapter.item.TextAdapterItem
import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker
import com.evtetec.datg.android.disney.profile.avatarpicker.adapter.AvatarAdapterItemFactory
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.nebula.pluto.model.ImageBundle

class MobileAvatarAdapterItemFactory(
    private val context: Context,
    private val presenter: AvatarPicker.Presenter
) : AvatarAdapterItemFactory(
    context,
    presenter
) {

    override fun createAdapterItem(item: Any, title: String?): AdapterItem? {
        super.createAdapterItem(item, title)
        return when (item) {
            is String -> createAdapterItemFromSectionTitle(item)
            is ImageBundle -> super.createAdapterItem(item, title)
            is Int -> super.createAdapterItem(item, title)
            else -> null
        }
    }

    /**
     * The title text is shown with the avatar section card layout, and that layout id becomes the
     * item's view type.
     */
    private fun createAdapterItemFromSectionTitle(item: String) =
        TextAdapterItem(R.layout.item_avatar_section_card, item)

}
