/*
 * Extension helpers for views and contexts: click throttling, alpha fades, layout-param edits for
 * size, aspect ratio and margins, visibility shortcuts, one-shot layout callbacks and a tablet
 * flag. Only throttleClick keeps state, in one file-level timestamp shared by every view. The
 * layout-param helpers read the params, change them and assign them back.
 */
package com.evtetec.dtci.adnroid.dnow.core.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.evtetec.dtci.adnroid.dnow.core.R
import com.evtetec.datg.android.disney.common.ui.SafeOnClickListener as SafeClickListener
import com.evtetec.datg.android.starlord.common.extensions.ASPECT_THRESHOLD
import com.evtetec.datg.android.starlord.common.extensions.ConstraintAspectBy

/**
 * One timestamp for the process, so an accepted throttled click on any view blocks throttled
 * clicks on every view for 1500 ms.
 */
private var lastClick: Pair<Long, Int> = Pair(System.currentTimeMillis(), -1)

// Runs the action only when at least 1500 ms have passed since the last accepted run
fun View.throttleClick(action: () -> Unit) {
    if (System.currentTimeMillis() - lastClick.first < 1500) {
        return
    }
    action()
    lastClick = Pair(System.currentTimeMillis(), hashCode())
}

/**
 * The view is made visible first, since a GONE view would not draw the fade.
 */
fun View.fadeIn() {
    visibility = View.VISIBLE
    ViewCompat
        .animate(this)
        .alpha(1f)
        .start()
}

/**
 * GONE is set only in the end action, so the fade stays visible until alpha reaches 0.
 */
fun View.fadeOut() {
    ViewCompat
        .animate(this)
        .alpha(0f)
        .withEndAction { visibility = View.GONE }
        .start()
}

fun View.scaleLayout(
    scale: Float,
    scaleWidth: Boolean = true,
    scaleHeight: Boolean = true
) {
    val layoutParams = this.layoutParams
    // Only explicit pixel sizes scale, while MATCH_PARENT (-1) and WRAP_CONTENT (-2) stay. Width
    // 200 at scale 1.5 gives 300, and toInt truncates 50.5 to 50.
    if (layoutParams.width > 0 && scaleWidth) {
        layoutParams.width = (layoutParams.width * scale).toInt()
    }
    if (layoutParams.height > 0 && scaleHeight) {
        layoutParams.height = (layoutParams.height * scale).toInt()
    }
    this.layoutParams = layoutParams
}

fun View.setAspectRatio(
    newAspect: Float = 1f,
    @StringRes aspectRatio: Int = -1,
    aspectBy: ConstraintAspectBy = ConstraintAspectBy.NONE
) {
    // Params that are not ConstraintLayout params cast to null, so nothing changes. A given
    // resource id overrides newAspect.
    val lp = (layoutParams as? ConstraintLayout.LayoutParams)
    lp?.let { p ->
        if (aspectRatio > -1) {
            p.dimensionRatio = context.getString(aspectRatio)
        } else {
            // The W or H prefix tells ConstraintLayout which side to compute. For example,
            // newAspect 1.5 with HEIGHT gives "W, 1.5:1", so width follows height.
            p.dimensionRatio = when (aspectBy) {
                ConstraintAspectBy.HEIGHT -> "W, $newAspect:1"
                ConstraintAspectBy.WIDTH -> "H, $newAspect:1"
                else -> "$newAspect:1"
            }
            // After the next layout, compare the resulting aspect with the target
            this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v?.let {
                        // Removing itself makes the check run only once. The ratio is width over
                        // height, so 300×200 gives 1.5, and it matches when within newAspect ±
                        // ASPECT_THRESHOLD. Zero height gives a ratio of 0.
                        it.removeOnLayoutChangeListener(this)
                        val vWidth = it.width.toFloat()
                        val vHeight = it.height.toFloat()
                        val vAspect = if (vHeight != 0f) vWidth / vHeight else 0f
                        val verified = vAspect >= newAspect - ASPECT_THRESHOLD && vAspect <= newAspect + ASPECT_THRESHOLD
                        if (!verified) {
                            "Aspect is off for view -> $vWidth,$vHeight ratio=$vAspect vs target $newAspect"
                        } else {
                            "Aspect is good for view $vWidth,$vHeight ratio=$vAspect"
                        }
                    }
                }
            })
        }
        layoutParams = p
    }
}

/**
 * The cast requires RelativeLayout params. A null argument keeps that side's margin, so
 * setMargins(top = 8) changes only the top.
 */
fun View.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    (layoutParams as RelativeLayout.LayoutParams?)
        ?.apply {
            topMargin = top ?: topMargin
            marginStart = start ?: marginStart
            marginEnd = end ?: marginEnd
            bottomMargin = bottom ?: bottomMargin
        }
        ?.also { this.layoutParams = it }
}

fun View.setSafeOnClickListener(action: (clicked: View) -> Unit) {
    val safeListener = SafeClickListener { action(it) }
    setOnClickListener(safeListener)
}

/**
 * The listener unregisters after its first call, so the action runs once, on the next global
 * layout.
 */
inline fun View.doOnLayout(crossinline doOnLayout: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            doOnLayout()
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

/**
 * Reads true only for VISIBLE, and setting false gives GONE, not INVISIBLE.
 */
var View.shown get() = visibility == View.VISIBLE
set(value) { this.visibility = if (value) View.VISIBLE else View.GONE }

// The callers' form of the setter above
@JvmName("showOrHide")
fun View.setShown(shown: Boolean) { this.shown = shown }

// True on a tablet (the sw600dp resources)
fun Context.isTablet(): Boolean = resources.getBoolean(R.bool.isTablet)

/**
 * The JVM names keep this getter and both functions apart, since each takes a Context and would
 * otherwise share one signature.
 */
@get:JvmName("isTabletDevice")
val Context.isTablet: Boolean get() = isTablet()

@JvmName("isTabletContext")
fun isTablet(context: Context): Boolean = context.isTablet()

/**
 * Setting false gives VISIBLE, even for a view that was GONE.
 */
var View.hidden get() = visibility == View.INVISIBLE
set(value) { this.visibility = if (value) View.INVISIBLE else View.VISIBLE }

var View.backgroundDrawable: Drawable? get() = background
    set(value) { ViewCompat.setBackground(this, value) }

fun View.getStringOrEmpty(@StringRes resId: Int) : String {
    var str = ""
    // A resId of -1 means no resource and yields an empty string.
    if (resId != -1) {
        str = this.context.getString(resId) ?: ""
    }
    return str
}
