/*
 * Binds a banner ad into a BannerAdViewHolder, choosing a WebView or an ImageView by the ad's
 * format. onBindViewHolder makes the container visible, then sends JS and HTML ads to
 * setUpWebViewAd and JPEG, JPG and PNG ads to setUpImageViewAd. It hides the container for any
 * other format or a missing ad. On both paths, a tap that has a sponsor URL calls the presenter's
 * goToWebView with the ad data. Both paths report drawing failures through handleAdImpressionError
 * when the presenter also implements AdImpression.Presenter. The holder's WebView is nullable, so
 * each WebView step is skipped when it is absent.
 */
package com.evtetec.datg.android.disneynow.common.adapter.item

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disneynow.common.adapter.BannerAdWithData
import com.evtetec.datg.android.disneynow.common.adapter.viewholder.BannerAdViewHolder
import com.evtetec.datg.android.disneynow.common.presenter.AdImpression
import com.evtetec.datg.android.disneynow.common.presenter.Linking
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.getSponsorUrl
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.nebula.ads.model.Ad

class BannerAdAdapterItem(override val layoutResource: Int,
                          private val context: Context,
                          val presenter: Linking.Presenter,
                          val adWithData: BannerAdWithData) : AdapterItem {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is BannerAdViewHolder) {
            // The container is reset to visible on every bind because a recycled holder may have
            // been hidden by an earlier item's hideBannerAd or failed image load.
            viewHolder.bannerContainer.visibility = View.VISIBLE
            // A null ad and a null format both reach the elvis branch and hide the banner.
            adWithData.ad?.format?.let {
                when (it) {
                    Ad.Format.JS, Ad.Format.HTML -> setUpWebViewAd(viewHolder)
                    Ad.Format.JPEG, Ad.Format.JPG, Ad.Format.PNG -> setUpImageViewAd(viewHolder)
                    else -> hideBannerAd(viewHolder)
                }
            } ?: run { hideBannerAd(viewHolder) }
        } else {
            throw IllegalArgumentException("ViewHolder type must be BannerAdViewHolder")
        }
    }

    private fun hideBannerAd(viewHolder: BannerAdViewHolder) {
        viewHolder.bannerContainer.visibility = View.GONE
    }

    private fun setUpImageViewAd(viewHolder: BannerAdViewHolder) {
        // The ad is not null here, since this path is only chosen after reading its format; the
        // let just unwraps it for the Glide load and the click handler.
        adWithData.ad?.let { ad ->
            viewHolder.bannerWebView?.setVisible(false)
            viewHolder.bannerImageView.setVisible(true)
            Glide.with(context).load(ad.assetUrl).into(object : DrawableImageViewTarget(viewHolder.bannerImageView) {
                // A failed image load hides the banner and reports an impression error, but only
                // when the presenter also tracks impressions. The target gets no exception, so the
                // error is a generic one.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    viewHolder.bannerContainer.visibility = View.GONE
                    if (presenter is AdImpression.Presenter) {
                        presenter.handleAdImpressionError(Throwable("Error drawing ad impression"))
                    }
                }
            })
            // A tap does nothing when getSponsorUrl returns null for this ad.
            viewHolder.bannerImageView.setOnClickListener {
                ad.getSponsorUrl()?.let { sponsorUrl ->
                    presenter.goToWebView(sponsorUrl, ad.advertiser, adWithData)
                }}
        }
    }

    private fun setUpWebViewAd(viewHolder: BannerAdViewHolder) {
        viewHolder.bannerImageView.setVisible(false)
        viewHolder.bannerWebView?.setVisible(true)
        // The client is set before loadUrl, so navigations started by the ad page are caught by
        // shouldOverrideUrlLoading from the first load on.
        viewHolder.bannerWebView?.webViewClient = getWebViewClient()
        viewHolder.bannerWebView?.settings?.javaScriptEnabled = true
        viewHolder.bannerWebView?.loadUrl(adWithData.ad?.assetUrl)
        // This error is reported only when there is no ad at all. Load failures inside the page
        // are reported by the client's onReceivedError instead.
        if (adWithData.ad == null && presenter is AdImpression.Presenter) {
            presenter.handleAdImpressionError(Throwable("Error drawing ad impression"))
        }

        // The detector turns the WebView's raw touch events into a single-tap callback. A tap with
        // a sponsor URL opens it and returns true; otherwise the default result is returned.
        val detector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                adWithData.ad?.let { ad ->
                    ad.getSponsorUrl()?.let { sponsorUrl ->
                        presenter.goToWebView(sponsorUrl, ad.advertiser, adWithData)
                        return true
                    }
                }
                return super.onSingleTapUp(e)
            }
        })

        // The listener returns the detector's result, so the WebView still handles every event the
        // detector doesn't consume, such as scrolling.
        viewHolder.bannerWebView?.setOnTouchListener(View.OnTouchListener { _, event ->
            detector.onTouchEvent(event)
        })
    }

    private fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Any navigation the ad page starts goes to the app's web view along with the ad data.
             * Returning true keeps the banner WebView from loading that URL itself.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                presenter.goToWebView(url, data = adWithData)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            /**
             * This overload is called for failed sub-resources as well as the main page, so one
             * broken asset inside the ad reports an impression error.
             */
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (presenter is AdImpression.Presenter) {
                    presenter.handleAdImpressionError(Throwable("Error drawing ad impression - $error"))
                }
            }
        }
    }
}
