package com.evtetec.datg.android.starlord.common.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * Colours the first occurrence of [link] in this text with [color], the way links are shown in
 * the footers and messages; the text is returned unchanged when it doesn't contain the link.
 */
fun SpannableString.formatHyperLink(link: String, @ColorInt color: Int): SpannableString {
    val start = indexOf(link)
    if (link.isNotEmpty() && start >= 0) {
        setSpan(ForegroundColorSpan(color), start, start + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}
