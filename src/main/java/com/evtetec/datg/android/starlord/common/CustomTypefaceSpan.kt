/*
 * Swaps the paint's typeface for the given font both when drawing and when measuring, keeping the
 * style bits of the typeface already set; a paint with no typeface gets style 0, the normal style.
 */
package com.evtetec.datg.android.starlord.common

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(val font: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint?) {
        update(paint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        update(textPaint)
    }

    private fun update(paint: TextPaint?) {
        paint?.let {
            val oldFont = paint.typeface
            val oldStyle = oldFont?.style ?: 0
            paint.typeface = Typeface.create(font, oldStyle)
        }
    }
}
