/*
 * Adjusts the clear menu item for TV focus navigation: each state override runs the base setup
 * first and then layers focusability and text color on top. A disabled item drops out of focus
 * traversal and gets a fixed disabled color. An enabled item becomes focusable and takes its text
 * color from the theme when one is available.
 */
package com.evtetec.datg.android.disney.ott.common.adapter.item

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.extension.setFocusTextColor
import com.evtetec.datg.android.disney.profile.edit.MenuItemData
import com.evtetec.datg.android.disney.profile.edit.ProfileEdit
import com.evtetec.datg.android.disney.profile.edit.adapteritem.ClearAdapterItem
import com.evtetec.datg.android.disney.profile.edit.adapteritem.ClearViewHolder
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.nebula.pluto.model.Theme
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TvClearAdapterItem(@LayoutRes override val layoutResource: Int,
                         private val theme: Theme?,
                         menuItemData: MenuItemData,
                         presenter: ProfileEdit.Presenter,
                         subscribeOn: Scheduler = Schedulers.io(),
                         observeOn: Scheduler = AndroidSchedulers.mainThread()) :
        ClearAdapterItem(layoutResource, menuItemData, presenter, subscribeOn, observeOn) {

    override fun setUpClearDisabled(viewHolder: ClearViewHolder) {
        // The base setup runs before the TV overrides, so the focusability and color set below are
        // the values that remain.
        super.setUpClearDisabled(viewHolder)
        // Not focusable, so directional navigation skips the disabled item.
        viewHolder.clearContainer.isFocusable = false
        val color = ContextCompat.getColor(viewHolder.itemView.context, R.color.profileEditDisabledColor)
        viewHolder.menuItemText.setTextColor(color)
    }

    override fun setUpClearEnabled(viewHolder: ClearViewHolder) {
        // Focusability is restored here because a recycled holder may previously have been set up
        // as disabled.
        super.setUpClearEnabled(viewHolder)
        viewHolder.clearContainer.isFocusable = true
        // With no theme, or a theme without a background color, the else branch uses the
        // button_text resource instead.
        val backgroundColor = theme?.getBackgroundColor()
        if (backgroundColor != null) {
            viewHolder.menuItemText.setFocusTextColor(backgroundColor.toInt())
        } else {
            viewHolder.menuItemText.setTextColor(viewHolder.itemView.context.getColorCompat(R.color.button_text))
        }
    }
}
