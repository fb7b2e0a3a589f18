package com.evtetec.datg.android.starlord.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Shrinks one side to reach desiredAspectRatio (width / height); a ratio of 0 or less means plain
 * FrameLayout measuring.
 */
class AspectRatioFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Setting the ratio re-measures at the current measured size and then requests a layout so the
     * parent picks up the change.
     */
    var desiredAspectRatio = 0f
        set(value) {
            field = value
            onMeasure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
            )
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (desiredAspectRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Works from the previous measured size, not the incoming specs; before the first
        // measure both are 0, so the incoming specs are measured first.
        if (measuredWidth == 0 || measuredHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            if (measuredWidth == 0 || measuredHeight == 0) return
        }
        var width = measuredWidth
        var height = measuredHeight

        val currentAspectRatio = width / height.toFloat()
        // Relative gap between ratios; e.g. desired 16/9 (1.778) with current 1.5 gives 0.185,
        // beyond the 1% tolerance.
        val aspectRatioDeformation = desiredAspectRatio / currentAspectRatio - 1

        // When the current aspect ratio is similar enough to the desired aspect ratio,
        // do not change the dimensions.
        if (abs(aspectRatioDeformation) <= ASPECT_RATIO_DEFORMATION_TOLERANCE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // When scaling down the dimensions, only one of them should be modified, and only if the aspect ratio
        // really changes.
        if (aspectRatioDeformation > 0) {
            height = (width / desiredAspectRatio).toInt()
        } else {
            width = (height * desiredAspectRatio).toInt()
        }

        val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)

        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }

    companion object {
        /**
         * 1% relative ratio difference is treated as a match.
         */
        private const val ASPECT_RATIO_DEFORMATION_TOLERANCE = 0.01f
    }
}
