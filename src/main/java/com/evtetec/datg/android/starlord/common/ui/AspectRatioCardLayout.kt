/*
 * A CardView that locks its size to a ratio by measuring twice: first with the parent's specs,
 * then keeping one measured side and deriving the other from aspectWidth:aspectHeight, both passed
 * to super as EXACTLY specs. The ratio comes from XML attributes when an AttributeSet is given, or
 * from the setters. calculateAspectRatioBy picks the kept side and defaults to width. The setters
 * and the mode switch only store values, so changes show up at the next measure pass.
 */
package com.evtetec.datg.android.starlord.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.evtetec.datg.android.disney.ott.R

class AspectRatioCardLayout : CardView {

    enum class CalculateRatioBy {
        HEIGHT, WIDTH
    }

    /**
     * Both ratio terms default to 1, so the card is square when neither XML nor the setters supply
     * values.
     */
    private var aspectWidth: Int = 1
    private var aspectHeight: Int = 1
    private var calculateAspectRatioBy =
        CalculateRatioBy.WIDTH

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        extractCustomAttrs(context, attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        extractCustomAttrs(context, attrs)
    }

    private fun extractCustomAttrs(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            // A missing attribute falls back to 1, and the TypedArray is recycled once both
            // integers are read.
            val a = context.resources.obtainAttributes(
                it,
                R.styleable.AspectRatioCardLayout
            )
            aspectWidth =
                a.getInteger(R.styleable.AspectRatioCardLayout_widthAspectRatio, 1)
            aspectHeight =
                a.getInteger(R.styleable.AspectRatioCardLayout_heightAspectRatio, 1)
            a.recycle()
        }
    }

    private fun onMeasureByHeight() {
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            measuredHeight,
            View.MeasureSpec.EXACTLY
        )
        // Height is kept and width is derived; with measuredHeight 300 and ratio 16:9, width =
        // round(300 * 16 / 9) = round(533.3) = 533.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            Math.round(measuredHeight.toFloat() * aspectWidth / aspectHeight),
            View.MeasureSpec.EXACTLY
        )
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun onMeasureByWidth() {
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            measuredWidth,
            View.MeasureSpec.EXACTLY
        )
        // Width is kept and height is derived; with measuredWidth 320 and ratio 16:9, height =
        // round(320 * 9 / 16) = 180.
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            Math.round(measuredWidth.toFloat() * aspectHeight / aspectWidth),
            View.MeasureSpec.EXACTLY
        )
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This first pass fills measuredWidth and measuredHeight from the parent's specs, and the
        // helpers read them from there. The helper's second super call sets the final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        when (calculateAspectRatioBy) {
            CalculateRatioBy.HEIGHT -> onMeasureByHeight()
            else -> onMeasureByWidth()
        }
    }

    /**
     * Stores the choice but requests no new layout, so it applies at the next measure pass.
     */
    fun calculateAspectRatioBy(type: CalculateRatioBy) {
        calculateAspectRatioBy = type
    }

    fun setAspectHeight(aspectHeight: Int) {
        this.aspectHeight = aspectHeight
    }

    fun setAspectWidth(aspectWidth: Int) {
        this.aspectWidth = aspectWidth
    }
}
