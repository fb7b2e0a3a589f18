/*
 * A horizontal, centred row of indicator images showing how many pages exist and which one is
 * selected. Each indicator's drawable is a StateListDrawable over the selected and unselected
 * resources, so selection is shown by toggling isSelected. Every property setter calls
 * refreshIndicators, which adds or removes trailing children until their number equals count,
 * fixes the edge padding and reapplies the selection. The selection must lie in 0 until count, so
 * count has to be set before selectedIndex.
 */
package com.evtetec.dtci.guardians.ui.carousel.view

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import com.evtetec.dtci.adnroid.dnow.core.R
import kotlin.math.abs

class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    var selectedIndex: Int = 0
        set(value) {
            // With count 0, every value is rejected.
            require (value >= 0 && value < count) {
                "Selected index must be within count range"
            }

            field = value
            refreshIndicators()
        }

    var count: Int = 0
        set(value) {
            require (value >= 0) { "Count must be a value greater than or equal to 0" }

            // When count shrinks, the selection is clamped to the new last index once the new count
            // is stored. If count becomes 0 the selection is left as it is.
            field = value
            // Assigning selectedIndex here runs its own setter and refresh as well; e.g. count
            // going from 5 to 3 with index 4 selected selects 2.
            if (value > 0 && selectedIndex > value - 1) {
                selectedIndex = value - 1
            }

            refreshIndicators()
        }

    @get:Dimension
    @setparam:Dimension
    var indicatorSpacingPx: Int = 0
        set(value) {
            field = value
            refreshIndicators()
        }

    @DrawableRes
    var selectedDrawable: Int = R.drawable.selected_indicator
        set(value) {
            field = value
            refreshIndicators()
        }

    @DrawableRes
    var unselectedDrawable: Int = R.drawable.unselected_indicator
        set(value) {
            field = value
            refreshIndicators()
        }

    init {
        val selectedDrawable = this.selectedDrawable
        val unselectedDrawable = this.unselectedDrawable

        // The current defaults serve as fallbacks for absent attributes; the setters run
        // refreshIndicators while count is still 0, so no children are created yet.
        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(it, R.styleable.IndicatorView, 0, 0)

            try {
                this.selectedDrawable = styledAttrs.getResourceId(R.styleable.IndicatorView_selectedDrawable, selectedDrawable)
                this.unselectedDrawable = styledAttrs.getResourceId(R.styleable.IndicatorView_unselectedDrawable, unselectedDrawable)
                this.indicatorSpacingPx = styledAttrs.getDimensionPixelSize(R.styleable.IndicatorView_indicatorSpacing, 0)
            } finally {
                styledAttrs.recycle()
            }
        }

        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }

    private fun createIndicatorView(): ImageView = ImageView(context).apply {
        setImageDrawable(createIndicatorDrawable())
        // Half the spacing on each side gives a full spacing between neighbours, e.g. 8 px spacing
        // leaves 4 px per side and an 8 px gap; updatePadding then zeroes the outer edges of the
        // row.
        setPadding(indicatorSpacingPx / 2, 0, indicatorSpacingPx / 2, 0)
    }

    private fun createIndicatorDrawable(): StateListDrawable = StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(context, selectedDrawable))
        addState(intArrayOf(-android.R.attr.state_selected), ContextCompat.getDrawable(context, unselectedDrawable))
    }

    private fun updateSelection(index: Int) {
        for(i in 0 until childCount) {
            getChildAt(i).isSelected = i == index
        }
    }

    private fun updatePadding() {
        if (childCount > 0) {
            val first = getChildAt(0)
            first.setStartPadding(0)

            // Indexes by count, which equals childCount once refreshIndicators has added or
            // removed children.
            val last = getChildAt(count - 1)
            last.setEndPadding(0)
        }
    }

    private fun refreshIndicators() {
        val count = this.count
        val diff = count - this.childCount

        // The current last child had its end padding zeroed by updatePadding; it gets its half
        // spacing back before new indicators follow it.
        if (diff > 0 && childCount > 0) {
            getChildAt(childCount - 1).setEndPadding(indicatorSpacingPx / 2)
        }

        // Children are added or removed only at the end, e.g. 5 children with count 3 gives diff
        // -2 and removes the last two.
        for (i in 0 until  abs(diff)) {
            if (diff < 0) {
                removeViewAt(childCount - 1)
            } else {
                addView(createIndicatorView())
            }
        }

        updatePadding()
        updateSelection(selectedIndex)
    }

    private fun View.setEndPadding(@Px endPadding: Int) {
        setPaddingRelative(paddingStart, paddingTop, endPadding, paddingBottom)
    }

    private fun View.setStartPadding(@Px startPadding: Int) {
        setPaddingRelative(startPadding, paddingTop, paddingEnd, paddingBottom)
    }
}
