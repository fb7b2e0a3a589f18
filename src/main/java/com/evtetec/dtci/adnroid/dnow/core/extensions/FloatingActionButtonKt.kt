/*
 * Sets one background tint for every state of the button and replaces any state-dependent tint
 * list.
 */
package com.evtetec.dtci.adnroid.dnow.core.extensions

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Paints the button itself in [color]. */
fun FloatingActionButton.setTint(@ColorInt color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}
