/*
 * A text view that puts its content description into the text of each accessibility event it fills
 * in.
 */
package com.evtetec.datg.android.disney.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent

import androidx.appcompat.widget.AppCompatTextView

class AccessibilityTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun onPopulateAccessibilityEvent(event: AccessibilityEvent) {
        // Added before the base class adds its own text, so the description comes first in the
        // event's text list.
        event.text.add(contentDescription)
        super.onPopulateAccessibilityEvent(event)
    }
}
