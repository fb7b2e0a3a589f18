package com.evtetec.datg.android.disney.common.adapter.viewholder

import android.view.View
import android.widget.ImageView

import com.evtetec.datg.android.disney.ott.R

/**
 * Extends PosterViewHolder, so its layout needs every poster id plus the live play and gated lock
 * icons.
 */
class LiveVideoViewHolder(itemView: View) : PosterViewHolder(itemView) {
    val livePlayIcon: ImageView = itemView.findViewById(R.id.liveTilePlayImageView)
    val liveLockIcon: ImageView = itemView.findViewById(R.id.liveTileGatedImageView)
}
