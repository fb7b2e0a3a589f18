package com.evtetec.datg.android.starlord.common.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

/**
 * Colours the first occurrence of [link] in this text with [color] (the sign-in code's website
 * and the birthdate footer's help link); text without the link is returned as it is.
 */
fun SpannableString.formatHyperLink(link: String, color: Int): SpannableString {
    val start = indexOf(link)
    if (start >= 0) {
        setSpan(ForegroundColorSpan(color), start, start + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}
