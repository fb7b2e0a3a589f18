/*
 * Holds mutable caption rendering settings, defaulting to white monospace text at normal size on a
 * black background, with a transparent window and no edge effect.
 */
package com.evtetec.datg.walkman.model

import android.graphics.Color
import android.graphics.Typeface

data class CaptionStyle(
    var textColor: Int = Color.WHITE,
    var textSize: Int = TEXT_SIZE_NORMAL,
    var edgeType: EdgeType = EdgeType.NONE,
    var typeface: Typeface = Typeface.MONOSPACE,
    var backgroundColor: Int = DEFAULT_BACKGROUND_COLOR,
    var windowColor: Int = Color.TRANSPARENT
) {

    enum class EdgeType {
        NONE, DROP_SHADOW, RAISED, DEPRESSED, UNIFORM
    }

    companion object {
        /**
         * Sizes are plain integers: the default, TEXT_SIZE_NORMAL, is 100, XSMALL is half of it
         * and XLARGE is double.
         */
        const val TEXT_SIZE_XSMALL = 50
        const val TEXT_SIZE_SMALL = 75
        const val TEXT_SIZE_NORMAL = 100
        const val TEXT_SIZE_LARGE = 150
        const val TEXT_SIZE_XLARGE = 200
        const val DEFAULT_BACKGROUND_COLOR = Color.BLACK
    }
}
