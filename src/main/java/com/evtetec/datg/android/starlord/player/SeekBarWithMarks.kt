/*
 * Draws ad-break markers over a SeekBar track and lets callers fade its thumb in and out. Callers
 * set markersPercentage and either adBreaks or, when adBreaks is null, receiverAdBreaks. onDraw
 * first draws the normal bar, then one circle per marker, colored and styled by whether the
 * matching break has been watched. Colors and sizes come from resources at construction, and paint
 * styles come from the view's XML attributes. The showingThumb setter and setThumb both keep the
 * thumb's alpha at 0 or 255.
 */
package com.evtetec.datg.android.starlord.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.Style
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.getColorCompat
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.novacorps.player.chromecast.model.ReceiverAdBreak

class SeekBarWithMarks(context: Context, attrs: AttributeSet) : AppCompatSeekBar(context, attrs) {

    /**
     * A non-null value selects local mode; when it is null, cast mode reads receiverAdBreaks
     * instead.
     */
    var adBreaks: List<AdBreak>? = null
    var receiverAdBreaks: List<ReceiverAdBreak>? = null
    /**
     * Positions along the track in percent, matched by index to the active list of ad breaks.
     */
    var markersPercentage: List<Int>? = null
    var showingThumb: Boolean = false
        set(value) {
            // The alpha is only changed on a real change of value.
            if (value != field) {
                field = value
                seekBarThumb.alpha = if (field) THUMB_ALPHA_VISIBLE else THUMB_ALPHA_INVISIBLE
            }
        }

    /**
     * Assigned only in setThumb, and the showingThumb setter reads it, so a thumb must be set
     * before showingThumb changes.
     */
    private lateinit var seekBarThumb: Drawable
    // Marker positions paired with whether the matching ad break has been watched
    private var zippedList: List<Pair<Int, Boolean>>? = null
        get() {
            // Watched flags are built in break order; zip stops at the shorter list, so 3 markers
            // and 2 breaks give 2 pairs.
            val hasBeenWatchedList: MutableList<Boolean>

            if (isCastMode) {
                hasBeenWatchedList = ArrayList(receiverAdBreaks!!.size)
                receiverAdBreaks!!.forEach { hasBeenWatchedList.add(it.hasBeenWatched) }
            } else {
                hasBeenWatchedList = ArrayList(adBreaks!!.size)
                adBreaks!!.forEach { hasBeenWatchedList.add(it.hasBeenWatched) }
            }

            return markersPercentage!!.zip(hasBeenWatchedList)
        }
    private var thumbPaint = Paint()
    private var adMarkerFilledColor: Int = 0
    private var adMarkerColor: Int = 0
    private var markerRadius: Float = 0.toFloat()
    private var markerStrokeWidth: Float = 0.toFloat()
    /**
     * FILL in init until extractCustomAttrs replaces it from XML.
     */
    private var unwatchedAdPodPaintStyle: Paint.Style
    private var watchedAdPodPaintStyle: Paint.Style
    private var noAdBreaks = true
        get() = receiverAdBreaks == null && adBreaks == null
    /**
     * Recomputed on every read, so assigning adBreaks switches mode immediately.
     */
    private var isCastMode: Boolean = false
        get() = adBreaks == null

    private val adBreakSize: Int
        get() = if (isCastMode) {
            receiverAdBreaks?.size ?: 0
        } else {
            adBreaks?.size ?: 0
        }

    init {
        adMarkerFilledColor = context.getColorCompat(R.color.adMarkerFilledColor)
        adMarkerColor = context.getColorCompat(R.color.adMarkerTransparentBackground)
        markerRadius = resources.getDimension(R.dimen.video_seekbar_ad_marker_radius)
        markerStrokeWidth = resources.getDimension(R.dimen.video_seekbar_ad_marker_stroke)
        watchedAdPodPaintStyle = Style.FILL
        unwatchedAdPodPaintStyle = Style.FILL

        thumbPaint.isAntiAlias = true
        extractCustomAttrs(context, attrs)
    }

    private fun drawMarkers(canvas: Canvas) {
        // Markers are drawn only when their count equals the active list's break count, so each
        // marker gets a watched flag.
        if (!noAdBreaks && null != markersPercentage && markersPercentage!!.size == adBreakSize) {
            getDrawingRect(rect)
            val y = rect.centerY().toFloat()
            val availableWidth = width - paddingLeft - paddingRight

            zippedList?.forEach {
                val markerPosition = it.first
                val isWatched = it.second

                // Multiplying before dividing keeps integer precision: marker 25 on a 400 px track
                // with 16 px left padding gives 25*400/100+16 = 116.
                val x = markerPosition * availableWidth / 100 + paddingLeft
                if (isWatched) {
                    thumbPaint.color = adMarkerFilledColor
                    thumbPaint.style = watchedAdPodPaintStyle
                } else {
                    thumbPaint.color = adMarkerColor
                    thumbPaint.style = unwatchedAdPodPaintStyle
                }
                thumbPaint.strokeWidth = markerStrokeWidth
                canvas.drawCircle(x.toFloat(), y, markerRadius, thumbPaint)

            }
        }
    }

    private fun extractCustomAttrs(context: Context, attrs: AttributeSet) {
        val attributes = context.resources.obtainAttributes(attrs, R.styleable.SeekBarWithMarks)
        // A missing attribute or any value other than "STROKE" in any case gives FILL.
        watchedAdPodPaintStyle = if (attributes.getString(R.styleable.SeekBarWithMarks_losAdsMarkerWatchedColorStyle).equals("STROKE", ignoreCase = true)) {
            Style.STROKE
        } else {
            Style.FILL
        }
        unwatchedAdPodPaintStyle = if (attributes.getString(R.styleable.SeekBarWithMarks_losAdsMarkerUnwatchedColorStyle).equals("STROKE", ignoreCase = true)) {
            Style.STROKE
        } else {
            Style.FILL
        }
        // Releases the TypedArray, so both styles must be read before this call.
        attributes.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Markers are drawn after super so they appear above the track and thumb.
        drawMarkers(canvas)
    }

    override fun setThumb(thumb: Drawable) {
        super.setThumb(thumb)
        seekBarThumb = thumb
        // A newly set thumb takes on the current showingThumb state.
        seekBarThumb.alpha = if (showingThumb) THUMB_ALPHA_VISIBLE else THUMB_ALPHA_INVISIBLE
    }

    companion object {
        private const val THUMB_ALPHA_INVISIBLE = 0
        private const val THUMB_ALPHA_VISIBLE = 255
    }

    // region seekBar computing variables to avoid GC on onDraw()
    private val rect = Rect()

    // endregion

}
