package com.evtetec.datg.android.disney.common.adapter.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.videoplatforms.android.watchdc.R

/**
 * Open base holder for poster cards, reused by the live and search holders. It holds the card, its
 * image, a fallback title, and a Lottie loading animation inside its own container.
 */
open class PosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val cardView: AspectRatioCardLayout = itemView.findViewById(R.id.allpageCardView)
    val thumbnailImageView: ImageView = itemView.findViewById(R.id.allpageImageView)
    val titleTextView: TextView = itemView.findViewById(R.id.allpageFallbackTextView)
    val lottieLoadingView: LottieAnimationView = itemView.findViewById(R.id.cardProgressLoadingView)
    val loadingViewContainer: FrameLayout = itemView.findViewById(R.id.cardProgressContainer)
}
