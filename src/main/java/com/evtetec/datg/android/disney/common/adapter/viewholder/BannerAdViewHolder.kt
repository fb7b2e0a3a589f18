/*
 * Holds the banner ad row's views: a web view and an image for the ad, their container, a close
 * button for the web view, and a separate container for another ad.
 */
package com.evtetec.datg.android.disney.common.adapter.viewholder

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.R

class BannerAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    /**
     * Unlike the other fields this one has no declared type, so a missing id is not caught here,
     * whereas each declared non-null field fails at construction.
     */
    val bannerWebView = itemView.findViewById<WebView>(R.id.itemBannerWebViewAd)
    val bannerImageView: ImageView = itemView.findViewById(R.id.itemBannerImageViewAd)
    val bannerContainer: RelativeLayout = itemView.findViewById(R.id.itemBannerAdContainer)
    val webViewCloseButton: ImageView = itemView.findViewById(R.id.webViewCloseButton)
    val googleAdContainer: FrameLayout = itemView.findViewById(R.id.googleAdContainer)
}
