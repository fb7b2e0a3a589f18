/*
 * Applies a custom font and size to menu items and tab labels. Menu.applyTypeface walks every item
 * and picks the secondary size for items in the secondaryMenuItems group. It hands each item to
 * MenuItem.applyTypeface, which rebuilds the title as a Spannable with a typeface span and a size
 * span over its whole length. TabLayout.applyTypeface instead sets the typeface directly on
 * TextViews two levels down.
 */
package com.evtetec.datg.android.starlord.common.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.CustomTypefaceSpan
import com.google.android.material.tabs.TabLayout

fun MenuItem.isSecondary() = groupId == R.id.secondaryMenuItems

fun Context.getTypeface(@StringRes typefaceNameResId: Int): Typeface {
    // The string resource names an asset path, and createFromAsset throws if no such font asset
    // exists.
    return Typeface.createFromAsset(assets, getString(typefaceNameResId))
}

fun Menu.applyTypeface(typeface: Typeface, textSize: Int, secondaryTextSize: Int) {
    for (index in 0 until this.size()) {
        val menuItem = this.getItem(index)
        menuItem.applyTypeface(typeface, if (menuItem.isSecondary()) secondaryTextSize else textSize)
    }
}

fun MenuItem.applyTypeface(typeface: Typeface, size: Int) {
    // A null title becomes an empty builder that gets no spans, so the item ends up with an empty
    // title.
    val spanText = SpannableStringBuilder(title ?: "")
    title?.let {
        spanText.setSpan(
            CustomTypefaceSpan(typeface),
            0,
            it.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
    title?.let {
        // The one-argument AbsoluteSizeSpan treats size as pixels.
        spanText.setSpan(
            AbsoluteSizeSpan(size),
            0,
            it.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    title = spanText
}

fun TabLayout.applyTypeface(typeface: Typeface) {
    // The tab views are the children of the layout's first child
    val firstChild = this.firstChild as ViewGroup
    (0 until firstChild.childCount).map { (firstChild.getChildAt(it) as ViewGroup) }.forEach { tab ->
        (0 until tab.childCount).map { (tab.getChildAt(it)) }.filterIsInstance<TextView>()
            .forEach { it.typeface = typeface }
    }
}
