/*
 * Holds a loaded Lottie composition with its display name and its source, for caching.
 */
package com.evtetec.datg.android.disney.navigation

import com.airbnb.lottie.LottieComposition

data class CompulsiveData(val animationName: String,
                          val composition: LottieComposition,
                          val location: AnimationLocation)
