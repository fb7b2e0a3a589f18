/*
 * Builds a Google Ad Manager banner inside a given FrameLayout from an AdMarker. In one call the
 * view is created, attached to the layout, given targeting from the marker's custom targets and
 * loaded, then returned so the caller can keep a handle on it.
 */
package com.evtetec.datg.android.disney.common

import android.annotation.SuppressLint
import android.widget.FrameLayout
import com.evtetec.datg.nebula.pluto.model.module.AdMarker
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

object GoogleAdUtil {
    val PROVIDER_GOOGLE = "Google"

    @SuppressLint("MissingPermission")
    fun createAndLoadAdView(
        layout: FrameLayout?,
        marker: AdMarker?
    ) : AdManagerAdView? {
        var adView : AdManagerAdView? = null

        // A null layout, a null marker or a provider other than exactly "Google" skips all work
        // and returns null.
        if(layout != null && marker != null && marker.provider.equals(PROVIDER_GOOGLE)) {
            //google ad
            marker.adUnitId?.let {

                // A null or empty ad unit ID returns null before any view is created or attached.
                if(it.isEmpty()) return null

                adView = AdManagerAdView(layout.context)
                adView?.let { adManagerAdView ->
                    adManagerAdView.adUnitId = it
                    layout.addView(adManagerAdView)

                    val adRequest = AdManagerAdRequest.Builder()
                    // The size starts as fluid, and a single pgtype=home target switches it to the
                    // fixed size for good. Targets with a null or empty name or value are skipped
                    // and never sent.
                    var fluid = true
                    marker?.customTargets?.let { targets ->
                        targets.forEach { target ->
                            target.name?.let { name ->
                                if(name.isEmpty()) return@forEach
                                target.value?.let { value ->
                                    if (value.isEmpty()) return@forEach
                                    adRequest.addCustomTargeting(name,value)

                                    //home page targeting uses a fixed size instead of a fluid one
                                    if (!fluid || (target.name.equals("pgtype") && target.value.equals("home"))) {
                                        fluid = false
                                    }
                                }
                            }
                        }
                    }

                    // For example, the targets (pgtype, home) and (section, news) are both added
                    // to the request, and the ad gets the 300x250 size.
                    if(fluid) {
                        adManagerAdView.setAdSizes(AdSize.FLUID)
                    } else {
                        adManagerAdView.setAdSizes(AdSize(300,250))
                    }

                    adView?.loadAd(adRequest.build())
                }

            }
        }
        return adView
    }
}
