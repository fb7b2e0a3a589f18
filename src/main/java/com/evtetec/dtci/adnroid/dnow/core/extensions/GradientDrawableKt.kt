package com.evtetec.dtci.adnroid.dnow.core.extensions

import android.graphics.drawable.GradientDrawable

/** Rounds this drawable's corners by [radius] pixels (0 keeps them square); returns the drawable. */
fun GradientDrawable.applyRadius(radius: Int): GradientDrawable = apply { cornerRadius = radius.toFloat() }
