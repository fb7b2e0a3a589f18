/*
 * Caches a row's hero carousel and its Lottie progress animation, so binding code can drive both
 * without searching the view tree again.
 */
package com.evtetec.datg.android.disney.ott.common.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.dtci.guardians.ui.carouselview.CarouselView

class HeroViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Both properties are declared non-null, so building the holder throws if the inflated layout
     * lacks either id.
     */
    val heroCarousel: CarouselView = itemView.findViewById(R.id.homeHeroCarousel)
    val heroProgress: LottieAnimationView = itemView.findViewById(R.id.homeHeroProgress)

}
