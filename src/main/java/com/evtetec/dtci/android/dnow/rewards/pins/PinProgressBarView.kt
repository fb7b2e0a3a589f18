/*
 * Draws a rounded progress bar: an inflated background layout holds a fill view whose width is set
 * in proportion to progress over maxProgress. XML attributes are read once in init. After that,
 * refresh applies padding, then the background drawable, then the fill. A global layout listener
 * runs the first refresh once the view is visible, and every invalidate runs refresh again. Public
 * setters clamp or store a value and redraw only the parts they affect. The bar's width comes from
 * onSizeChanged, so fill sizes depend on the view having been laid out.
 */
package com.evtetec.dtci.android.dnow.rewards.pins

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import res.R
import kotlin.math.roundToInt

public class PinProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    
    /**
     * Gradient end color from XML. Zero means unset, and zero entries are filtered out when
     * gradientColors is built.
     */
    private var startColor: Int = 0

    private var endColor: Int = 0

    /**
     * Zero means no solid color, and createProgressDrawable then falls back to gradientColors.
     */
    private var progressSolidColor: Int = 0

    /**
     * setProgressValue keeps this within 0..maxProgress. The XML value read in readAttributes is
     * assigned without clamping.
     */
    public var progress: Float = 0F
    private set

    private var backgroundLayout: LinearLayout? = null

    private var progressView: View? = null

    /**
     * Lazy, so the listener can name this same property when it removes itself after the first
     * visible layout.
     */
    private val treeObserver: ViewTreeObserver.OnGlobalLayoutListener by lazy { buildLayoutListener() }

    /**
     * Animates size changes of the fill inside backgroundLayout, but only while animateChanges is
     * true.
     */
    private val progressLayoutTransition: LayoutTransition by lazy {
        val transition = LayoutTransition()
        transition.enableTransitionType(LayoutTransition.CHANGING)

        transition
    }

    private var backgroundSolidColor = ContextCompat.getColor(context, android.R.color.transparent)

    /**
     * -1 marks unset. readAttributes replaces it with the other radius or with 10dp.
     */
    private var backgroundCornerRadius = -1F

    private var maxProgress = 100F

    private var progressCornerRadius = -1F

    /**
     * Pixel inset on all four sides of the background layout. It is also subtracted twice from the
     * fill width.
     */
    private var progressPadding = 2F.dpToPx()

    private var animateChanges = true

    private var gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT

    /**
     * Empty unless XML or a setter supplies colors. With no solid color as well,
     * createProgressDrawable throws.
     */
    private var gradientColors = intArrayOf()

    private var gradientType = GradientType.LINEAR_GRADIENT

    /**
     * The same instance is reused: createBackgroundDrawable mutates it rather than allocating a
     * new drawable.
     */
    private var backgroundDrawable = GradientDrawable()

    private var progressDrawable = GradientDrawable()

    /**
     * Holds the width at construction and changes only in onSizeChanged.
     */
    private var viewWidth: Int = width

    private fun Float.dpToPx(): Float {
        // Float division: density 420 over 160 gives 2.625, keeping the fractional multiplier.
        val density = (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

        // Rounded to whole pixels: 2dp at density 2.625 gives 5.25, which is stored as 5.0.
        return (this * density).roundToInt().toFloat()
    }

    private fun applyBackground() {
        backgroundLayout?.background = createBackgroundDrawable(backgroundCornerRadius)
    }

    /**
     * The fill width is the inner width (without padding) times progress/maxProgress. Example:
     * viewWidth 300, padding 5 and progress 40 of 100 give (300 - 10) * 0.4 = 116.
     */
    private fun updateProgress() {
        val progressBoxValue = progress / maxProgress
        var progressWidth = ((viewWidth - (progressPadding * 2)) * progressBoxValue).toInt()

        val height = progressView?.height ?: 0
        // Any non-zero progress narrower than the fill's height is widened to that height, so the
        // rounded ends still form a shape. Progress 0 keeps width 0.
        if (progressWidth < height && progressBoxValue > 0F) {
            progressWidth = height
        }

        // This local shadows the field. The radius shrinks by half the padding so the fill's
        // corners sit inside the background's, e.g. 26.0 - 5 / 2 = 23.5.
        val progressCornerRadius = (this.progressCornerRadius - progressPadding / 2)
        progressView?.background = createProgressDrawable(
            progressWidth,
            progressCornerRadius
        )

        // Set before the layout params change, so the width change below is animated or not.
        if (animateChanges) {
            backgroundLayout?.layoutTransition = progressLayoutTransition
        } else {
            backgroundLayout?.layoutTransition = null
        }

        val progressLayoutParams: ViewGroup.LayoutParams? = progressView?.layoutParams
        if (progressLayoutParams != null) {
            progressLayoutParams.width = progressWidth
        }
        // Assigning layoutParams again makes the new width take effect on the next layout pass.
        progressView?.layoutParams = progressLayoutParams
    }

    /**
     * Maps the attribute integer to an orientation. 6 and any unlisted value give LEFT_RIGHT, and
     * 6 is also readAttributes' default.
     */
    private fun toOrientation(attributeValue: Int): GradientDrawable.Orientation {
        return when (attributeValue) {
            0 -> GradientDrawable.Orientation.TOP_BOTTOM
            1 -> GradientDrawable.Orientation.TR_BL
            2 -> GradientDrawable.Orientation.RIGHT_LEFT
            3 -> GradientDrawable.Orientation.BR_TL
            4 -> GradientDrawable.Orientation.BOTTOM_TOP
            5 -> GradientDrawable.Orientation.BL_TR
            7 -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
    }

    /**
     * Redraws the whole bar. Setters that change the maximum use it, because every derived size
     * depends on that value.
     */
    private fun refresh() {
        this.applyPadding()
        this.applyBackground()
        this.updateProgress()
    }

    private fun createBackgroundDrawable(borderRadius: Float) = backgroundDrawable.apply {
        shape = GradientDrawable.RECTANGLE
        setColor(backgroundSolidColor)

        cornerRadii = floatArrayOf(
            borderRadius, borderRadius, borderRadius, borderRadius,
            borderRadius, borderRadius, borderRadius, borderRadius
        )
    }

    private fun applyPadding() {
        val valueUsedForAllPaddings = progressPadding.toInt()
        backgroundLayout?.setPadding(
            valueUsedForAllPaddings,
            valueUsedForAllPaddings,
            valueUsedForAllPaddings,
            valueUsedForAllPaddings
        )
    }

    /**
     * Color priority: two or more gradient colors win, then a non-zero solid color, then a single
     * gradient color. With none of these set, it throws.
     */
    private fun createProgressDrawable(progressWidth: Int, borderRadius: Float): GradientDrawable {
        return progressDrawable.apply {
            shape = GradientDrawable.RECTANGLE

            when {
                gradientColors.size > 1 -> colors = gradientColors
                progressSolidColor != 0 -> setColor(progressSolidColor)
                gradientColors.isNotEmpty() -> setColor(gradientColors.first())
                else -> throw Exception("You need to set progressSolidColor or progressGradientColors")
            }

            // Copies the outer enum's integer onto the drawable's own gradientType property.
            this.gradientType = this@PinProgressBarView.gradientType.value

            if (this@PinProgressBarView.gradientType != GradientType.RADIAL_GRADIENT) {
                orientation = gradientOrientation
            } else {
                // A radial gradient uses the fill width as its radius, so the gradient spreads
                // across the whole fill.
                gradientRadius = progressWidth.toFloat()
            }

            cornerRadii = floatArrayOf(
                borderRadius, borderRadius, borderRadius, borderRadius,
                borderRadius, borderRadius, borderRadius, borderRadius
            )
        }
    }

    /**
     * Each invalidate also runs refresh, which rebuilds the drawables and resets the fill's layout
     * params.
     */
    public override fun invalidate() {
        super.invalidate()
        refresh()
    }

    init {
        // Inflation must come before findViews, which looks up the inflated children. The listener
        // delays the first refresh until a layout has happened.
        LayoutInflater.from(context).inflate(R.layout.pin_progress_bar, this)
        this.viewTreeObserver.addOnGlobalLayoutListener(treeObserver)
        readAttributes(context, attrs)
        findViews()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes, every field keeps its declared default, gradientColors stays empty
        // and both radii stay -1.
        if (attrs == null) return
        val styledAttributes: TypedArray = context.resources
            .obtainAttributes(attrs, R.styleable.PinProgressBarView)

        startColor = styledAttributes.getColor(R.styleable.PinProgressBarView_startColor, startColor)
        endColor = styledAttributes.getColor(R.styleable.PinProgressBarView_endColor, endColor)
        progressSolidColor = styledAttributes.getColor(R.styleable.PinProgressBarView_progressSolidColor, progressSolidColor)
        backgroundSolidColor = styledAttributes.getColor(R.styleable.PinProgressBarView_backgroundSolidColor, backgroundSolidColor)
        backgroundCornerRadius =
            styledAttributes.getDimension(R.styleable.PinProgressBarView_backgroundCornerRadius, backgroundCornerRadius)
        maxProgress = styledAttributes.getFloat(R.styleable.PinProgressBarView_maxProgress, maxProgress)
        progress = styledAttributes.getFloat(R.styleable.PinProgressBarView_progress, 0f)
        progressCornerRadius =
            styledAttributes.getDimension(R.styleable.PinProgressBarView_progressCornerRadius, progressCornerRadius)
        progressPadding = styledAttributes.getDimension(R.styleable.PinProgressBarView_progressPadding, progressPadding)
        animateChanges = styledAttributes.getBoolean(R.styleable.PinProgressBarView_animateChanges, animateChanges)
        val gradientOrientation = styledAttributes.getInt(R.styleable.PinProgressBarView_gradientOrientation, 6)
        val gradientType = styledAttributes.getInt(R.styleable.PinProgressBarView_gradientType, 0)

        // A solid color wins and becomes the single gradient color. Otherwise the non-zero start
        // and end colors form the gradient; for example, setting only endColor gives a one-color
        // array.
        when ( /* SOLID COLOR */progressSolidColor) {
            0 -> when {
                /* GRADIENT */
                startColor != 0
                    || endColor != 0 ->
                    gradientColors = intArrayOf(startColor, endColor).filter { it != 0 }.toIntArray()
            }
            else                          ->
                gradientColors = intArrayOf(progressSolidColor)
        }

        when {
            /* IF NEITHER IS SET, DEFAULT RADIUS FOR BOTH */
            progressCornerRadius == -1F
                && progressCornerRadius == backgroundCornerRadius -> {
                progressCornerRadius = 10F.dpToPx()
                backgroundCornerRadius = 10F.dpToPx()
            }

            /* IF ONLY ONE IS SET, UNIFORM CORNER RADIUS */
            progressCornerRadius == -1F -> progressCornerRadius = backgroundCornerRadius
            else                                        -> if (backgroundCornerRadius == -1F) {
                backgroundCornerRadius = progressCornerRadius
            }
        }

        this.gradientOrientation = this.toOrientation(gradientOrientation)
        // Integers that match no GradientType fall back to LINEAR_GRADIENT.
        this.gradientType =
            GradientType.values().firstOrNull { it.value == gradientType } ?: GradientType.LINEAR_GRADIENT

        // Returns the TypedArray for reuse, so it must not be read after this line.
        styledAttributes.recycle()
    }

    private fun findViews() {
        backgroundLayout = findViewById(R.id.progressBackgroundLayout)
        progressView = findViewById(R.id.progressFillView)
    }

    private fun setProgressValue(value: Float) {
        // Clamps against the current maxProgress, so a new maximum has to be stored first;
        // setProgressAndMax calls them in that order.
        this.progress = if (value < 0F) {
            0F
        } else if (value > maxProgress) {
            maxProgress
        } else {
            value
        }
    }

    private fun buildLayoutListener(): ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Waits for a layout while visible so that refresh sees a measured width. The listener
        // then removes itself, and later redraws come only from setters or invalidate.
        if (this.visibility == VISIBLE) {
            refresh()
            this.viewTreeObserver.removeOnGlobalLayoutListener(treeObserver)
        }
    }

    private fun setMaxProgress(maxProgress: Float) {
        // A negative maximum resets to 100. Any other value, zero included, is kept as given.
        this.maxProgress = if (maxProgress < 0F) {
            100F
        } else {
            maxProgress
        }
    }

    public fun setProgressAndMax(progressValue: Float, maxProgressValue: Float) {
        setMaxProgress(maxProgressValue)
        setProgressValue(progressValue)
        refresh()
    }

    /**
     * Takes a dimension resource id, not a pixel value. The fill's radius is left unchanged.
     */
    public fun setBackgroundCornerRadius(dimenId: Int) {
        this.backgroundCornerRadius = this.resources.getDimension(dimenId)
        applyBackground()
        updateProgress()
    }

    public fun setBackgroundSolidColor(backgroundColor: Int) {
        this.backgroundSolidColor = backgroundColor
        applyBackground()
        updateProgress()
    }

    /**
     * _Update_ the progress rendering
     * without _refresh_ the view
     *
     * @param progress progress set
     */
    public fun setProgress(progress: Float) {
        setProgressValue(progress)
        updateProgress()
    }

    public fun setProgressCornerRadius(dimenId: Int) {
        this.progressCornerRadius = this.resources.getDimension(dimenId)
        updateProgress()
    }

    /**
     * Replaces any colors derived from XML. Two or more colors take priority over a non-zero solid
     * color in createProgressDrawable.
     */
    public fun setProgressGradientColor(vararg colors: Int) {
        gradientColors = colors
        updateProgress()
    }

    public fun setProgressGradientColorList(colors: IntArray) {
        gradientColors = colors
        updateProgress()
    }

    public fun setProgressGradientOrientation(orientation: GradientDrawable.Orientation) {
        gradientOrientation = orientation
        updateProgress()
    }

    public fun setProgressGradientType(type: GradientType) {
        gradientType = type
        updateProgress()
    }

    public fun setProgressMaxValue(maxValue: Float) {
        this.setMaxProgress(maxValue)
        this.refresh()
    }

    /**
     * Only padding is reapplied here. The fill width keeps the old padding until the next
     * updateProgress.
     */
    public fun setProgressPadding(dimenId: Int) {
        this.progressPadding = this.resources.getDimension(dimenId)
        this.applyPadding()
    }

    public fun setProgressSolidColor(progressColor: Int) {
        this.progressSolidColor = progressColor
        this.updateProgress()
    }

    /**
     * These integers match GradientDrawable's linear, radial and sweep type constants.
     * readAttributes matches the XML integer against them.
     */
    public enum class GradientType(val value: Int) {

        LINEAR_GRADIENT(0),
        RADIAL_GRADIENT(1),
        SWEEP_GRADIENT(2),
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Only stores the width. The fill is recomputed at the next refresh or setter call.
        viewWidth = w
    }

    public companion object
}
