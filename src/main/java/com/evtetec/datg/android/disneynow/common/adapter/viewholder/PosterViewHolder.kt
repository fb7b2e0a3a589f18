/*
 * Caches the views of a poster card: the aspect-ratio card, its thumbnail, a fallback title text,
 * and a Lottie loading animation inside its container. Each view is looked up once from the item
 * view, and every id comes from the watchdc R class.
 */
package com.evtetec.datg.android.disneynow.common.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout
import com.evtetec.datg.videoplatforms.android.watchdc.R

class PosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cardView: AspectRatioCardLayout = itemView.findViewById(R.id.allpageCardView)
    val thumbnailImageView: ImageView = itemView.findViewById(R.id.allpageImageView)
    val titleTextView: TextView = itemView.findViewById(R.id.allpageFallbackTextView)
    val lottieLoadingView: LottieAnimationView = itemView.findViewById(R.id.cardProgressLoadingView)
    val loadingViewContainer: FrameLayout = itemView.findViewById(R.id.cardProgressContainer)
}
