/*
 * Extends the Material TabLayout so that each added tab shows an inflated filter view carrying the
 * tab's text. Selection is shown by view alpha, with both alpha levels read from dimen resources.
 * addTab forces the first tab ever added to start selected. updateSelectedTab first dims every
 * tab's custom view, then highlights the one at the given position and may bounce it. A helper
 * also blends a given color toward a resource color.
 */
package com.evtetec.datg.android.disney.common.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.evtetec.datg.android.disney.extensions.animationsShouldRun
import com.evtetec.datg.android.disney.common.ui.animators.BounceAnimator
import com.evtetec.datg.android.disney.ott.R
import com.google.android.material.tabs.TabLayout

open class DisneyTabLayout : TabLayout {
    /**
     * Only the first addTab call clears this flag, and nothing here sets it back. The forced
     * selection therefore happens once per instance, even if tabs are later removed.
     */
    var firstTab = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Tabs with no custom view are skipped and keep their current alpha.
     */
    private fun resetTabsSelectedState(tabs: List<TabLayout.Tab>) {
        for (tab in tabs) {
            val view: View? = tab.customView
            if (view != null) {
                updateHighlightedState(view, false)
            }
        }
    }

    override fun addTab(tab: TabLayout.Tab, selected: Boolean) {
        val filterView: View = inflate(context, R.layout.item_filter, null)
        var isSelected = selected
        // The caller's flag is overridden only for the first tab, and every later tab uses it as
        // given.
        if (firstTab) {
            firstTab = false
            isSelected = true
        }
        val textView: TextView = filterView.findViewById(R.id.itemFilterTextView)
        textView.text = tab.text
        filterView.tag = tab.text
        tab.customView = filterView
        // Adding a later tab as selected does not dim the tabs already added. Only
        // updateSelectedTab resets them.
        updateHighlightedState(filterView, isSelected)
        super.addTab(tab, isSelected)
    }

    /**
     * This will update the highlighted state of a tab view. The selected tab gets the selected
     * alpha from resources, all other tabs get the unselected alpha.
     *
     * @param tabView The custom view of the tab
     * @param selected A boolean indicating if the tab is the selected tab
     */
    protected open fun updateHighlightedState(tabView: View, selected: Boolean) {
        val valueSelected: TypedValue = TypedValue()
        val valueUnselected: TypedValue = TypedValue()
        // Both resources are read on every call, and getFloat interprets the resolved data as a
        // float. These dimens must therefore hold plain float values.
        resources.getValue(R.dimen.disney_tablayout_selected_alpha, valueSelected, true)
        resources.getValue(R.dimen.disney_tablayout_unselected_alpha, valueUnselected, true)
        tabView.alpha = if (selected) {
            valueSelected.getFloat()
        } else {
            valueUnselected.getFloat()
        }
    }

    protected open fun animateSelectedTab(tabView: View) {
        BounceAnimator.get(tabView).start()
    }

    /**
     * This changes only alpha and animation, not TabLayout's own selected tab. If the position is
     * out of range, getTabAt gives null, so every tab ends up dimmed.
     */
    fun updateSelectedTab(position: Int) {
        val selectedTab = getTabAt(position)
        val tabs = allTabs
        resetTabsSelectedState(tabs)

        if (selectedTab != null) {
            val view: View? = selectedTab.customView
            if (view != null) {
                updateHighlightedState(view, true)
                // The highlight is applied either way, but the bounce runs only when
                // animationsShouldRun is true.
                if (animationsShouldRun) {
                    animateSelectedTab(view)
                }
            }
        }
    }

    /**
     * A fresh list is built on each read by scanning indices 0 to tabCount - 1 and dropping nulls.
     * It is empty when there are no tabs.
     */
    val allTabs: List<TabLayout.Tab>
        get() {
            val tabs = mutableListOf<TabLayout.Tab>()
            for (i in 0 until tabCount) {
                val tab = getTabAt(i)
                if (tab != null) {
                    tabs.add(tab)
                }
            }
            return tabs
        }

    @ColorInt
    fun getBlendedTabBarBackgroundColor(@ColorInt tabViewBackgroundColor: Int): Int {
        val value = TypedValue()
        resources.getValue(R.dimen.animation_tabbar_color_blend_value, value, true)
        val allPageFilterTabBlendColor =
            ContextCompat.getColor(context, R.color.allPageFilterTabBlendColor)
        return ColorUtils.blendARGB(
            tabViewBackgroundColor,
            allPageFilterTabBlendColor,
            value.float
        )
    }
}
