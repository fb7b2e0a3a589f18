/*
 * A TabLayout that gives every tab added through addTab an inflated TextView as its custom view,
 * and shows which tab is highlighted by setting alpha values taken from dimension resources. The
 * firstTab flag is shared between calls, so only the first tab added to the layout is forced to be
 * selected. updateSelectedTab uses allTabs to dim every custom view, then brightens the one at the
 * given position and bounces it when animations are enabled. getBlendedTabBarBackgroundColor is a
 * separate helper that mixes a caller's color with a fixed resource color.
 */
package com.evtetec.datg.android.disneynow.common.ui

import android.content.Context
import com.google.android.material.tabs.TabLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.extension.animationsShouldRun
import com.evtetec.datg.android.disneynow.common.ui.animators.BounceAnimator

class DisneyTabLayout : TabLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Set to false by the first addTab, and nothing in this class sets it back, so later tabs,
     * even after tabs are removed, are never forced to be selected.
     */
    var firstTab = true

    override fun addTab(tab: Tab, select: Boolean) {
        //Inflate child view
        var tv = inflate(context, R.layout.item_filter, null) as TextView
        // The first tab is always selected whatever the caller passes, and later tabs follow
        // select; for example, addTab(a, false) then addTab(b, false) leaves a selected and b not.
        val setSelectedTab: Boolean
        if (firstTab) {
            setSelectedTab = true
            firstTab = false
        } else {
            setSelectedTab = select
        }

        tv.text = tab.text
        tab.customView = tv

        // The alpha is applied before super.addTab so the custom view already shows the same state
        // that super is told to select.
        updateHighlightedState(tv, setSelectedTab)

        super.addTab(tab, setSelectedTab)
    }

    /**
     * This changes only the custom views' alpha and animation and does not ask TabLayout to select
     * a tab; for a position with no tab, getTabAt returns null and every tab is left dimmed.
     */
    fun updateSelectedTab(tabPosition: Int) {
        val tabAt = getTabAt(tabPosition)

        //Reset
        resetTabsSelectedState(allTabs);

        //Set selected state
        if (tabAt != null) {
            val customView = tabAt.customView
            if (customView != null) {
                updateHighlightedState(customView, true)

                if (animationsShouldRun) {
                    animateSelectedTab(customView)
                }
            }
        }
    }

    private fun animateSelectedTab(view: View){
        BounceAnimator.get(view).start()
    }

    /**
     * Builds a new list on each read by walking positions 0 to tabCount - 1 and skipping null
     * slots, so it is empty when there are no tabs.
     */
    val allTabs: List<Tab>
        get() {
            val allTabs: MutableList<Tab> = ArrayList()
            for (i in 0..tabCount-1){
                val tabAt = getTabAt(i)
                if (tabAt != null){
                    allTabs.add(tabAt)
                }
            }
            return allTabs
        }

    private fun resetTabsSelectedState(allTabs: List<Tab>) {
        for (tab in allTabs) {
            val customView = tab.customView
            if (customView != null) {
                updateHighlightedState(customView, false)
            }
        }
    }

    /**
     * Both alphas are read again from resources on every call, and the view's alpha becomes one of
     * the two floats.
     */
    private fun updateHighlightedState(tab: View, highlighted: Boolean) {
        val selectedAlphaValue: TypedValue = TypedValue()
        val unSelectedAlphaValue: TypedValue = TypedValue()
        resources.getValue(R.dimen.disney_tablayout_selected_alpha, selectedAlphaValue, true)
        resources.getValue(R.dimen.disney_tablayout_unselected_alpha, unSelectedAlphaValue, true)
        tab.alpha = if (highlighted) selectedAlphaValue.float else unSelectedAlphaValue.float
    }

    /**
     * The resource ratio weights the blend color, so 0 returns color unchanged, 1 returns the
     * blend color, and 0.5 gives the midpoint of each ARGB channel.
     */
    fun getBlendedTabBarBackgroundColor(color: Int): Int {
        //Load the blend ratio for the tab bar background
        val value = TypedValue()
        resources.getValue(R.dimen.animation_tabbar_color_blend_value, value, true)
        return ColorUtils.blendARGB(color, ContextCompat.getColor(context, R.color.allPageFilterTabBlendColor), value.float)
    }
}
