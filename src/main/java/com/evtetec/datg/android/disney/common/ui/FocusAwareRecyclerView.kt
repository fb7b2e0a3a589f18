/*
 * Tells one listener which direct child gained focus, after RecyclerView's own handling; a null
 * child is not reported, and setting a listener replaces the previous one.
 */
package com.evtetec.datg.android.disney.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class FocusAwareRecyclerView(context: Context, attributeSet: AttributeSet) : RecyclerView(context, attributeSet) {
    private var onChildFocusListener: ((View) -> Unit)? = null

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)

        child ?: return

        onChildFocusListener?.invoke(child)
    }

    fun setOnChildFocusListener(listener: (View) -> (Unit)) {
        onChildFocusListener = listener
    }
}
