/*
 * Adapts the shared tab layout for TV by dropping the selection animation and showing tab state
 * through label color instead. A selected tab's label takes the accent color outright. Any other
 * tab gets a focus-dependent color pair from setFocusTextColor, built from the accent color and
 * the unfocused tab color.
 */
package com.evtetec.datg.android.disney.ott.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.evtetec.datg.android.disney.common.ui.DisneyTabLayout
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.common.extension.setFocusTextColor
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat

class TvDisneyTabLayout : DisneyTabLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun animateSelectedTab(view: View) {
        //Tab animation has been ignored for TV app
    }

    override fun updateHighlightedState(view: View, isTabSelected: Boolean) {
        // Tabs without an itemFilterTextView pass the safe calls below and keep their current
        // color.
        val textView = view.findViewById<TextView>(R.id.itemFilterTextView)
        if (isTabSelected) {
            textView?.setTextColor(context.getColorCompat(R.color.colorAccent))
        } else {
            textView?.setFocusTextColor(context.getColorCompat(R.color.colorAccent), R.color.tabUnfocusedColor)
        }
    }
}
