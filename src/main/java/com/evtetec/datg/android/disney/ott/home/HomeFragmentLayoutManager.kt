/*
 * Vertical grid layout manager for the home screen that keeps downward focus from leaving the last
 * row. On a down move, it asks the fragment for the focused item's span size. If the focused item
 * and every item after it fit in the rest of the current row, focus stays put. Otherwise the
 * normal focus search runs.
 */
package com.evtetec.datg.android.disney.ott.home

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

class HomeFragmentLayoutManager(
        spanCount: Int,
        private val fragment: HomeFragment,
        context: Context) :
    GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false) {

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        when {
            direction == View.FOCUS_DOWN && focused.layoutParams is GridLayoutManager.LayoutParams -> {
                val viewType = getItemViewType(focused)

                val span = fragment.getItemSpanSizeForViewType(viewType, fragment.resources)
                val spanIndex = (focused.layoutParams as? LayoutParams)?.spanIndex ?: 0

                // This count includes the focused item itself. For example, with spanCount 4,
                // spanIndex 1, span 1 and two items left, 2*1 <= 3, so focus holds.
                val itemsToBottom = itemCount - getPosition(focused)

                // Keep focus in place when the remaining items fit in the current row
                if (itemsToBottom * span <= (spanCount - spanIndex)) {
                    return focused
                }
            }
        }
        return super.onInterceptFocusSearch(focused, direction)
    }
}
