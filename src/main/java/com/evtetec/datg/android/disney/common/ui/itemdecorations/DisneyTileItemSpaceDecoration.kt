package com.evtetec.datg.android.disney.common.ui.itemdecorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.common.adapter.MultipleTilesAdapter
import com.evtetec.datg.android.disney.home.ModuleAdapter
import com.evtetec.datg.android.disney.ott.R

/**
 * This item decoration take care of space in carousels.
 * It applies a default margin to all views, negating the size with a margin of negative value for special view holders.
 *
 * @property space the margin size between fragments and the margin to applied on the sides and bottom.
 * @property doubleSpacingDirection a value which doubles the margin in that direction for the first item of the carousel
 */
open class DisneyTileItemSpaceDecoration(
    private val space: Int = 0,
    private val doubleSpacingDirection: DisneyTileItemSpaceDirection = DisneyTileItemSpaceDirection.NONE
) : RecyclerView.ItemDecoration() {

    /**
     * Allows for different spacing per direction
     */
    protected open fun calculateSpacing(spacing: Int, direction: DisneyTileItemSpaceDirection, view: View, parent: RecyclerView) : Int {
        // Positions below zero, such as views being removed, are treated as the first item too.
        val isFirstItem = parent.getChildLayoutPosition(view) <= 0
        return if (isFirstItem) {
            if (direction == doubleSpacingDirection) {
                // Only the first item gets doubling, and only on the configured side; with NONE
                // nothing is ever doubled.
                return spacing * 2
            } else {
                return spacing
            }
        } else {
            return spacing
        }
    }

    /**
     * Overridable hook; the listed view types sit flush against whatever follows them.
     */
    protected open fun enableBottomMargin(parent: RecyclerView, view: View): Boolean {
        return when (getItemViewType(parent, view)) {
            MultipleTilesAdapter.ViewHolderType.OTHER.type -> false
            R.layout.item_home_title_card -> false
            R.layout.item_title_card -> false
            else -> true
        }
    }

    /**
     * These types span the parent, so they get negative side offsets that cancel the padding the
     * other items receive.
     */
    protected open fun enableSideMargins(parent: RecyclerView, view: View): Boolean {
        return when (getItemViewType(parent, view)) {
            ModuleAdapter.ModuleType.MODULE.type -> false
            R.layout.item_authenticated_card -> false
            R.layout.item_sign_in_card -> false
            R.layout.view_continue_watching -> false
            R.layout.item_banner -> false
            else -> true
        }
    }

    /**
     * Offsets left unset stay at whatever the RecyclerView passed in, so turning off top or bottom
     * margins keeps the earlier value instead of forcing zero.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // Negative space lets full-width items push past the parent's spacing; on the first item a
        // doubled side gives -2*space.
        val negativeSpace = -space

        // Side margins
        if (enableSideMargins(parent, view)) {
            // Horizontal space activated
            outRect.left = calculateSpacing(space, DisneyTileItemSpaceDirection.LEFT, view, parent)
            outRect.right = calculateSpacing(space, DisneyTileItemSpaceDirection.RIGHT, view, parent)
        } else {
            outRect.left = calculateSpacing(negativeSpace, DisneyTileItemSpaceDirection.LEFT, view, parent)
            outRect.right = calculateSpacing(negativeSpace, DisneyTileItemSpaceDirection.RIGHT, view, parent)
        }

        // Top margin
        if (enableTopMargin(parent, view)) {
            // If the top margin is enabled
            val margin = if (doubleTopMargin(parent, view)) space * 3 else space
            // With double top margin and space 8, the top is 24, or 48 on the first item if TOP is
            // doubled.
            outRect.top = calculateSpacing(margin, DisneyTileItemSpaceDirection.TOP, view, parent)
        }

        // Bottom margin
        if (enableBottomMargin(parent, view)) {
            // If the bottom margin is enabled
            outRect.bottom = calculateSpacing(space, DisneyTileItemSpaceDirection.BOTTOM, view, parent)
        }
    }

    /**
     * Unattached or removed views have no adapter position and fall back to type 0, which gets all
     * the default margins.
     */
    protected fun getItemViewType(parent: RecyclerView, view: View): Int {
        val position = parent.getChildAdapterPosition(view)
        return if (position >= 0) {
            parent.adapter?.getItemViewType(position) ?: 0
        } else {
            0
        }
    }

    private fun doubleTopMargin(parent: RecyclerView, view: View): Boolean {
        return when (getItemViewType(parent, view)) {
            R.layout.item_edit_profile_delete -> true
            else -> false
        }
    }

    protected open fun enableTopMargin(parent: RecyclerView, view: View): Boolean {
        return when (getItemViewType(parent, view)) {
            R.layout.view_continue_watching -> false
            R.layout.item_error_card -> false
            else -> true
        }
    }
}
