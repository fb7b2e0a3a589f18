package com.evtetec.datg.android.starlord.common.extensions

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * The text, a space, then the link in the given colour, as a line of text that reads as a link;
 * a null link leaves the text alone.
 */
fun spannableBuilderForColor(link: String?, text: String, color: Int): SpannableStringBuilder {
    val builder = SpannableStringBuilder(text)
    if (link != null) {
        builder.append(" ")
        builder.append(link, ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}
