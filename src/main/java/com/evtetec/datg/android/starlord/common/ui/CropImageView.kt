/*
 * An ImageView that scales its drawable uniformly to cover the padded view area and crops whatever
 * overflows. The matrix only scales and never translates, so the image stays anchored at the
 * top-left. It is recomputed when the frame is set and after each layout.
 */
package com.evtetec.datg.android.starlord.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class CropImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {
    init {
        // MATRIX scale type is required so the imageMatrix assigned below controls drawing.
        scaleType = ImageView.ScaleType.MATRIX
    }

    // Scales the drawable so it fills the view, cropping whatever overflows.
    private fun recomputeImageMatrix() {
        val drawable = drawable ?: return
        val matrix = imageMatrix
        val vWidth = width - paddingLeft - paddingRight
        val vHeight = height - paddingTop - paddingBottom
        val dWidth = drawable.intrinsicWidth
        val dHeight = drawable.intrinsicHeight

        val scale: Float
        // Compares aspect ratios by cross-multiplying. For a 200x100 drawable in a 100x100 view,
        // 20000 > 10000, so height decides: scale = 100/100 = 1, and the extra width is cropped.
        if (dWidth * vHeight > dHeight * vWidth) {
            scale = vHeight.toFloat() / dHeight
        } else {
            scale = vWidth.toFloat() / dWidth
        }
        matrix.setScale(scale, scale)
        // Assigning through the setter applies the new scale to the view.
        imageMatrix = matrix
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        recomputeImageMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        recomputeImageMatrix()
        return super.setFrame(l, t, r, b)
    }
}
