/*
 * Caches each child view of a video card row: the aspect-ratio card, the thumbnail, a progress
 * bar, three text lines, the new, play and lock icons, a Lottie loading animation with its
 * container, and an overlay view. Each view is found by id once, in the constructor, so adapter
 * binding can set visibility, text and images without repeated lookups.
 */
package com.evtetec.datg.android.disney.common.adapter.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout

class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * These are declared val, unlike the var fields in the other holders, so the references cannot
     * be reassigned after construction.
     */
    val videoCard: AspectRatioCardLayout = itemView.findViewById(R.id.videoCard)
    val videoThumbnail: ImageView = itemView.findViewById(R.id.videoCardThumbnail)
    val videoProgress: ProgressBar = itemView.findViewById(R.id.videoProgress)
    val dataLineOne: TextView = itemView.findViewById(R.id.videoCardLineOneTextView)
    val dataLineTwo: TextView = itemView.findViewById(R.id.videoCardLineTwoTextView)
    val dataLineThree: TextView = itemView.findViewById(R.id.videoCardLineThreeTextView)
    val newIcon: ImageView = itemView.findViewById(R.id.videoCardNewImageView)
    val playIcon: ImageView = itemView.findViewById(R.id.videoCardPlayImageView)
    val lockIcon: ImageView = itemView.findViewById(R.id.videoCardGatedImageView)
    val lottieLoadingView: LottieAnimationView = itemView.findViewById(R.id.cardProgressLoadingView)
    val loadingViewContainer: FrameLayout = itemView.findViewById(R.id.cardProgressContainer)
    val videoTileOverlay: View = itemView.findViewById(R.id.videoTileOverlay)

}
