/*
 * A RelativeLayout whose height follows its measured width in the ratio aspectHeight:aspectWidth,
 * read from XML attributes or set later. It measures twice: first with the parent's specs to learn
 * the width, then with that width and the derived height, both EXACTLY.
 */
package com.evtetec.datg.android.starlord.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.evtetec.datg.android.disney.ott.R

class AspectRatioRelativeLayout : RelativeLayout {

  private var aspectWidth: Int = 1
  private var aspectHeight: Int = 1

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    extractCustomAttrs(context, attrs)
  }

  constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    extractCustomAttrs(context, attrs)
  }

  private fun extractCustomAttrs(context: Context, attrs: AttributeSet?) {
    attrs?.let {
      // Reads the AspectRatioCardLayout styleable, so XML uses the same attribute names as the
      // card view, and missing values default to 1.
      val a = context.resources.obtainAttributes(it, R.styleable.AspectRatioCardLayout)
      aspectWidth = a.getInteger(R.styleable.AspectRatioCardLayout_widthAspectRatio, 1)
      aspectHeight = a.getInteger(R.styleable.AspectRatioCardLayout_heightAspectRatio, 1)
      a.recycle()
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
    // For measuredWidth 400 with aspectWidth 4 and aspectHeight 3, height = round(400 * 3 / 4) =
    // 300.
    val heightMeasureSpec = MeasureSpec.makeMeasureSpec(
      Math.round(measuredWidth.toFloat() * aspectHeight / aspectWidth),
      MeasureSpec.EXACTLY
    )
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }

  /**
   * Setters only store the value, and the new ratio is used at the next measure.
   */
  fun setAspectHeight(aspectHeight: Int) {
    this.aspectHeight = aspectHeight
  }

  fun setAspectWidth(aspectWidth: Int) {
    this.aspectWidth = aspectWidth
  }
}
