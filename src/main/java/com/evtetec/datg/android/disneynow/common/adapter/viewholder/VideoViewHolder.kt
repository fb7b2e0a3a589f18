/*
 * Keeps direct references to the child views of one video card, each looked up by id once when the
 * holder is built. An adapter can then set the thumbnail, progress bar, three text lines,
 * new/play/lock icons and loading animation on every rebind without searching the view tree again.
 */
package com.evtetec.datg.android.disneynow.common.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.common.ui.AspectRatioCardLayout

/**
 * Every field is found in the inflated itemView, so the layout passed in must contain all eleven
 * ids; a missing id leaves that field null.
 */
class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val videoCard = itemView.findViewById<AspectRatioCardLayout>(R.id.videoCard)
    val videoThumbnail = itemView.findViewById<ImageView>(R.id.videoCardThumbnail)
    val videoProgress = itemView.findViewById<ProgressBar>(R.id.videoProgress)
    val dataLineOne = itemView.findViewById<TextView>(R.id.videoCardLineOneTextView)
    val dataLineTwo = itemView.findViewById<TextView>(R.id.videoCardLineTwoTextView)
    val dataLineThree = itemView.findViewById<TextView>(R.id.videoCardLineThreeTextView)
    val newIcon = itemView.findViewById<ImageView>(R.id.videoCardNewImageView)
    val playIcon = itemView.findViewById<ImageView>(R.id.videoCardPlayImageView)
    val lockIcon = itemView.findViewById<ImageView>(R.id.videoCardGatedImageView)
    val lottieLoadingView = itemView.findViewById<LottieAnimationView>(R.id.cardProgressLoadingView)
    val loadingViewContainer = itemView.findViewById<FrameLayout>(R.id.cardProgressContainer)
}
