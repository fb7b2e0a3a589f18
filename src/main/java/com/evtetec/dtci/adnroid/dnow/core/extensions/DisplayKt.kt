package com.evtetec.dtci.adnroid.dnow.core.extensions

import android.content.Context
import android.util.DisplayMetrics
import android.view.Display
import com.evtetec.datg.android.starlord.common.extensions.isPhone

/**
 * The display's current width in dp (its width in pixels over its density).
 */
fun screenWidthDp(display: Display): Float {
    val metrics = DisplayMetrics()
    display.getMetrics(metrics)
    return metrics.widthPixels / metrics.density
}

/**
 * The junior live player is offered on phones, as the phone's own main screen offers it; a tablet
 * plays the channels in the regular live player.
 */
fun isLiveJuniorEnabled(context: Context): Boolean = context.isPhone
