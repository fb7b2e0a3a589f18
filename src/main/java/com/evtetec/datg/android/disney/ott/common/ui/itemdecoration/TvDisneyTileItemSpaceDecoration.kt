/*
 * Adjusts tile spacing in TV lists so items of the hero_home view type bleed past the list edges.
 * Each margin hook takes the base class answer but forces the bottom, side and top margins off for
 * that view type. For the same type, calculateSpacing returns the negated extraSpace in place of
 * the base spacing. Every other view type keeps the base class behavior.
 */
package com.evtetec.datg.android.disney.ott.common.ui.itemdecoration

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.common.ui.itemdecorations.DisneyTileItemSpaceDecoration
import com.evtetec.datg.android.disney.common.ui.itemdecorations.DisneyTileItemSpaceDirection
import com.evtetec.datg.android.disney.ott.R

class TvDisneyTileItemSpaceDecoration(
    spacing: Int = 0,
    private val extraSpace: Int = 0,
    doubleSpacingDirection: DisneyTileItemSpaceDirection = DisneyTileItemSpaceDirection.NONE
) : DisneyTileItemSpaceDecoration(spacing, doubleSpacingDirection) {

    override fun calculateSpacing(
        spacing: Int,
        direction: DisneyTileItemSpaceDirection,
        view: View,
        parent: RecyclerView
    ): Int {
        // The base spacing is computed for every item but only used for non-hero items.
        val finalSpacing = super.calculateSpacing(spacing, direction, view, parent)
        // Full bleed items are pulled outwards by the extra space
        return if (enableFullBleed(parent, view)) {
            // A negative offset pulls the hero outward, so extraSpace 24 gives -24. With the
            // default extraSpace of 0, the hero simply gets zero spacing.
            return -extraSpace
        } else {
            finalSpacing
        }
    }

    override fun enableBottomMargin(parent: RecyclerView, view: View): Boolean {
        val itemViewType = getItemViewType(parent, view)
        val hasBottomMargin = super.enableBottomMargin(parent, view)
        return hasBottomMargin && itemViewType != R.layout.hero_home
    }

    override fun enableSideMargins(parent: RecyclerView, view: View): Boolean {
        val itemViewType = getItemViewType(parent, view)
        val hasSideMargins = super.enableSideMargins(parent, view)
        return hasSideMargins && itemViewType != R.layout.hero_home
    }

    override fun enableTopMargin(parent: RecyclerView, view: View): Boolean {
        val itemViewType = getItemViewType(parent, view)
        val hasTopMargin = super.enableTopMargin(parent, view)
        return hasTopMargin && itemViewType != R.layout.hero_home
    }

    /**
     * View types are compared against a layout resource id here, so the hero is detected by
     * matching R.layout.hero_home.
     */
    private fun enableFullBleed(parent: RecyclerView, view: View): Boolean {
        val itemViewType = getItemViewType(parent, view)
        return itemViewType == R.layout.hero_home
    }
}
