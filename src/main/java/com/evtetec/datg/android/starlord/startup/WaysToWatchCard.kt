/*
 * Pairs the text and image views that show one ways-to-watch entry.
 */
package com.evtetec.datg.android.starlord.startup

import android.widget.ImageView
import android.widget.TextView

internal data class WaysToWatchCard(
    val text: TextView,
    val image: ImageView
)
