/*
 * Fits text into a fixed width from a dimension resource, measuring with a bold font at the view's
 * text size, and cuts it before an ellipsis when it is too wide. Text made only of letters is
 * trimmed one character at a time, and any other text is split into parts and trimmed part by
 * part. Text that fits is set unchanged.
 */
package com.evtetec.datg.android.disney.extensions

import android.graphics.Paint
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.evtetec.datg.android.disneynow.R

fun TextView.ellipsizeText(textData: String) {
    val textMaxWidth = context.resources.getDimensionPixelSize(R.dimen.showdetails_video_tile_text_meta_line_width)
    val paintData = Paint()

    paintData.typeface = ResourcesCompat.getFont(context, R.font.avenir_nextroundedstd_bold)
    paintData.textSize = textSize
    // The split happens before and after every non-letter character, so "Hi, you" gives Hi, a
    // comma, a space and you.
    val words: List<String> = textData.split("(?<=[^a-zA-Z])|(?=[^a-zA-Z])".toRegex())

    if (textMaxWidth < paintData.measureText(textData)) {
        if (words.isEmpty() || words.size == 1) {
            var title = ""
            // Single-word text keeps the leading characters that fit together with the ellipsis.
            for (i in textData.indices) {
                val character: Char = textData[i]
                if (paintData.measureText(title + character + "...") <= textMaxWidth) {
                    title += character
                } else {
                    break
                }
            }
            text = context.getString(R.string.title_ellipsized, title, "...")

        } else {
            var title = ""
            val ellipsisWidth: Float = paintData.measureText("...")
            var currWidth = 0f
            var currentWordIndex: Int = 0
            // Each part is measured with an extra space, so widths run high; for example, parts of
            // 30 px each, an ellipsis of 20 and a limit of 100 stop after three parts, with
            // currWidth at 90.
            while (currWidth + ellipsisWidth < textMaxWidth && currentWordIndex < words.size) {
                currWidth += paintData.measureText(words[currentWordIndex] + " ")
                currentWordIndex++
            }

            // Joins the parts that fit in front of the ellipsis
            for (i in words.indices) {
                // The last part counted is dropped, so the example keeps parts 0 and 1.
                if (i < currentWordIndex - 1) {
                    title += words[i]
                } else {
                    break
                }
            }

            text = context.getString(R.string.title_ellipsized, title, "...")
        }
    } else {
        text = textData
    }
}
