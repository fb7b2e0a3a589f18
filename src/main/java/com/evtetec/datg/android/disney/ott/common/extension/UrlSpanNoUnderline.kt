package com.evtetec.datg.android.disney.ott.common.extension

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A link span that opens its URL like URLSpan but draws the link text without an underline
 * (TextView.removeLinkUnderlines puts it in place of each URLSpan).
 */
class UrlSpanNoUnderline(url: String) : URLSpan(url) {
    override fun updateDrawState(paint: TextPaint) {
        super.updateDrawState(paint)
        paint.isUnderlineText = false
    }
}
