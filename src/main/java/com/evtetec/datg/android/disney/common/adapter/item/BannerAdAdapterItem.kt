/*
 * Binds one banner ad to a BannerAdViewHolder by picking a rendering path from the ad data: a
 * Google ad view when the marker names the Google provider with an ad unit, a Glide image for
 * JPEG, PNG and JPG, an MRAID web view for JS, and a plain WebView for HTML. onBindViewHolder
 * dispatches to one setUp method per path, and a missing ad or unlisted format hides the banner
 * container. Taps, MRAID open-URL events and page navigations go to the presenter's goToWebView.
 * Load failures hide views and, when the presenter is also an AdImpression.Presenter, report an
 * impression error.
 */
package com.evtetec.datg.android.disney.common.adapter.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.evtetec.datg.android.disney.common.BannerAdWithData
import com.evtetec.datg.android.disney.common.GoogleAdUtil
import com.evtetec.datg.android.disney.common.adapter.viewholder.BannerAdViewHolder
import com.evtetec.datg.android.disney.common.canPerformClick
import com.evtetec.datg.android.disney.common.presenters.AdImpression
import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.disney.extension.createMraidWebView
import com.evtetec.datg.android.disney.extension.getScreenHeight
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem
import com.evtetec.datg.android.starlord.common.extensions.getSponsorUrl
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.mraid.MraidContainer
import com.evtetec.datg.mraid.MraidState
import com.evtetec.datg.mraid.MraidWebView
import com.evtetec.datg.mraid.loadAd
import com.evtetec.datg.nebula.ads.model.Ad
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

import io.reactivex.subjects.PublishSubject

/**
 * Adapter item for a banner ad; adWithData supplies both the Google ad marker and the ad with its
 * format and asset URL, and the presenter receives every click-through.
 */
class BannerAdAdapterItem(
    override val layoutResource: Int,
    private val context: Context,
    private val presenter: Linking.Presenter,
    val adWithData: BannerAdWithData
) : AdapterItem {

    /**
     * Both lateinit views are set by setUpMRaidAd before any MRAID web view is built; the MRAID
     * helpers read them, so calling those helpers earlier throws an uninitialized-property error.
     */
    private lateinit var container: RelativeLayout
    private lateinit var closeButton: ImageView
    /**
     * Assigned only on the MRAID path; the image, HTML and Google paths leave it unchanged.
     */
    var viewHolder: BannerAdViewHolder? = null
    /**
     * Emits true each time an MRAID web view is built or rebuilt and false when the ad expands to
     * screen height, letting subscribers tell an expanded ad from a collapsed one.
     */
    val adBehaviorEmitter: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Loads the MRAID ad into a freshly created web view and wires its observables; each state
     * change is posted with view.post so the layout changes run on the view's thread. A null asset
     * URL empties the container instead.
     */
    @Suppress("DEPRECATION")
    private fun setMraidProperties(view: MraidWebView) {
        adWithData.ad?.let { ad ->
            if (ad.assetUrl != null) {
                val loader = view.loadAd(ad)
                controller = loader
                // Local to this web view, so each rebuild again ignores its own first DEFAULT
                // state.
                var firstTimeLoaded = true
                closeButton.setOnClickListener { clickedView ->
                    clickedView.canPerformClick {
                        // Goes through the controller field, which each new load replaces, so the
                        // button closes the ad loaded most recently.
                        controller?.closePage()
                    }
                }
                // The ad's custom-close flag directly decides whether the native close button
                // shows.
                loader?.useCustomCloseObservable?.subscribe {
                    closeButton.setVisible(it)
                }

                loader?.stateChangeObservable?.subscribe {
                    view.post {
                        when (it) {
                            MraidState.LOADING -> {
                                view.visibility = View.VISIBLE
                            }
                            MraidState.EXPANDED -> {
                                // Expanding fills the width and takes the screen height read from
                                // the container, then tells subscribers the banner is expanded.
                                val params = view.layoutParams
                                params.width = ViewGroup.LayoutParams.MATCH_PARENT

                                params.height = container.getScreenHeight()
                                view.layoutParams = params
                                adBehaviorEmitter.onNext(false)
                            }
                            MraidState.DEFAULT -> {
                                // The first DEFAULT state comes from the initial load; later ones rebuild the ad
                                if (firstTimeLoaded) {
                                    firstTimeLoaded = false
                                } else {
                                    // A later DEFAULT, as after the ad collapses, rebuilds the
                                    // MRAID view through setUpMraid, which also emits true again.
                                    setUpMraid()
                                }
                            }
                            MraidState.HIDDEN -> {
                                view.visibility = View.GONE
                            }
                            else -> {
                                Groot.debug(TAG, "Unsupported State")
                            }
                        }
                    }
                }
                loader?.openUrlObservable?.subscribe {
                    Groot.debug(TAG, "Mraid URL Observable triggered")
                    presenter.goToWebView(it, banner = adWithData)
                }
            } else {
                Groot.debug(TAG, "MRAID Ad data is null. Removing banner view")
                container.removeAllViews()
            }
        }
    }

    /**
     * Shows only the Google ad container; the image, web view, close button and the banner
     * container itself are hidden.
     */
    private fun setUpGoogleAd(viewHolder: BannerAdViewHolder) {
        viewHolder.bannerContainer.setVisible(false)
        viewHolder.googleAdContainer.setVisible(true)
        viewHolder.bannerImageView.setVisible(false)
        viewHolder.webViewCloseButton.setVisible(false)
        viewHolder.bannerWebView?.setVisible(false)

        // Only an empty container gets a new ad view, so rebinding the same holder keeps the ad
        // already loaded instead of requesting another. If createAndLoadAdView returns null, no
        // listener is attached.
        if (viewHolder.googleAdContainer.childCount == 0) {
            GoogleAdUtil.createAndLoadAdView(viewHolder.googleAdContainer, adWithData.adMarker)?.apply {
                adListener = object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        // A failed Google load hides only the Google container.
                        viewHolder.googleAdContainer.setVisible(false)
                    }
                }
            }
        }
    }

    private fun setUpImageViewAd(viewHolder: BannerAdViewHolder) {
        adWithData.ad?.let { ad ->
            viewHolder.bannerImageView.setVisible(true)
            // The custom target exists so a load failure can be handled below instead of leaving
            // an empty image view.
            Glide.with(context)
                .load(ad.assetUrl)
                .into(object : DrawableImageViewTarget(viewHolder.bannerImageView) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // A failed image hides the whole banner container. A target gets no
                        // exception, so the presenter receives a generic Throwable.
                        viewHolder.bannerContainer.visibility = View.GONE

                        if (presenter is AdImpression.Presenter) {
                            presenter.handleAdImpressionError(Throwable("Error drawing ad impression"))
                        }
                    }
                })

            viewHolder.bannerImageView.setOnClickListener { clickedView ->
                clickedView.canPerformClick {
                    // A tap on an ad with no sponsor URL does nothing.
                    ad.getSponsorUrl()?.let { sponsorUrl ->
                        presenter.goToWebView(sponsorUrl, ad.advertiser, adWithData)
                    }
                }
            }
        }
    }

    private fun setUpMRaidAd(viewHolder: BannerAdViewHolder) {
        // Order matters: the fields must be set before setUpMraid, which reads container right
        // away and closeButton in setMraidProperties.
        container = viewHolder.bannerContainer
        closeButton = viewHolder.webViewCloseButton
        this.viewHolder = viewHolder
        setUpMraid()

        if (adWithData.ad == null && presenter is AdImpression.Presenter) {
            presenter.handleAdImpressionError(Throwable("Error drawing ad impression"))
        }
    }

    private fun setUpMraid() {
        // Signals the collapsed state before the new view exists.
        adBehaviorEmitter.onNext(true)
        container.createMraidWebView {
            setMraidProperties(it)
        }
    }

    private fun setUpWebViewAd(viewHolder: BannerAdViewHolder) {
        viewHolder.bannerWebView?.setVisible(true)
        viewHolder.bannerWebView?.webViewClient =
            getWebViewClient(viewHolder)
        viewHolder.bannerWebView?.settings?.javaScriptEnabled = true
        adWithData.ad?.let { ad ->
            ad.assetUrl?.let { assetUrl ->
                viewHolder.bannerWebView?.loadUrl(assetUrl)
            }
        }

        if (adWithData.ad == null && presenter is AdImpression.Presenter) {
            presenter.handleAdImpressionError(Throwable("Error drawing ad impression"))
        }

        // Single taps open the sponsor URL and are consumed; with no ad or no sponsor URL the tap
        // falls back to the default result.
        var gestureDetector = GestureDetectorCompat(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(event: MotionEvent): Boolean {
                    adWithData.ad?.let { ad ->
                        ad.getSponsorUrl()?.let { sponsorUrl ->
                            presenter.goToWebView(sponsorUrl, adWithData.ad?.advertiser, adWithData)
                            return true
                        }
                    }
                    return super.onSingleTapUp(event)
                }
            }
        )
        // Returning the detector's result lets events it does not consume, such as scrolls, reach
        // the WebView's own handling.
        viewHolder.bannerWebView?.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is BannerAdViewHolder) {
            // Made visible on every bind because a recycled holder may have been hidden by an
            // earlier ad.
            viewHolder.bannerContainer.visibility = View.VISIBLE
            // Check for Google ad first
            if (adWithData.adMarker?.provider.equals(GoogleAdUtil.PROVIDER_GOOGLE)) {
                // The format dispatch below still runs after this, so an item with both a Google
                // marker and an ad goes through both paths.
                if (!adWithData.adMarker?.adUnitId.isNullOrEmpty()) {
                    setUpGoogleAd(viewHolder)
                }
            }
            if (adWithData.ad == null) {
                hideBannerAd(viewHolder)
            } else {
                // Format picks the renderer: a PNG ad goes to setUpImageViewAd, an HTML ad to
                // setUpWebViewAd, and any format not listed hides the banner.
                when (adWithData.ad?.format) {
                    Ad.Format.JPEG, Ad.Format.PNG, Ad.Format.JPG -> {
                        setUpImageViewAd(viewHolder)
                    }
                    Ad.Format.JS -> {
                        setUpMRaidAd(viewHolder)
                    }
                    Ad.Format.HTML -> {
                        setUpWebViewAd(viewHolder)
                    }
                    else -> {
                        hideBannerAd(viewHolder)
                    }
                }
            }
        } else {
            // Binding any other holder type is treated as a programming error rather than a
            // display case.
            throw IllegalArgumentException("ViewHolder type must be BannerAdViewHolder")
        }
    }

    private fun getWebViewClient(viewHolder: BannerAdViewHolder): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Groot.debug(TAG, "ad finished loading ")
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Errors on subresources are only logged; the check below limits hiding to
                // main-frame failures.
                Groot.debug(TAG, "error received while loading ad: $error")
                // A main frame error hides the banner and reports an impression error that includes
                // the error text.
                if (request?.isForMainFrame == true) {
                    hideBannerAd(viewHolder)

                    if (presenter is AdImpression.Presenter) {
                        presenter.handleAdImpressionError(Throwable("Error drawing ad impression - $error"))
                    }
                }
            }

            /**
             * Every navigation the ad page starts goes to the presenter; returning true keeps the
             * WebView from loading it itself.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                presenter.goToWebView(url, banner = adWithData)
                return true
            }
        }
    }

    private fun hideBannerAd(viewHolder: BannerAdViewHolder) {
        viewHolder.bannerContainer.visibility = View.GONE
    }

    /**
     * Most recent loader from loadAd; null until an MRAID ad with an asset URL loads, and the
     * close button calls through it.
     */
    private var controller: MraidContainer? = null

    companion object {
        private const val TAG = "BannerAdAdapterItem"
    }
}
