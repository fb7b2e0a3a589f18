/*
 * Holds back a header callback until both the sponsor ad and the category logo URL have been
 * reported, in either order, and then passes both to it. The fetched flags are never reset, so
 * every later report calls the action again with the latest values.
 */
package com.evtetec.datg.android.disney.ott.categorylist

import com.evtetec.datg.nebula.ads.model.Ad

class TvCategoryHeaderHandler {

    enum class ResourceFetched {
        SPONSOR,
        CATEGORY_LOGO
    }

    private var sponsorFetched = false
    private var categoryLogoFetched = false
    private var assetUrl: String? = null
    private var ad: Ad? = null

    private fun checkStatusAndDisplay(function: (Ad?, String?) -> Unit) {
        if (sponsorFetched && categoryLogoFetched) {
            function(ad, assetUrl)
        }
    }

    /**
     * Data of the wrong type becomes null through as?, but it still marks that resource as
     * fetched.
     */
    fun resourceFetched(resource: ResourceFetched, action: (Ad?, String?) -> Unit, data: Any?) {
        when (resource) {
            ResourceFetched.SPONSOR -> {
                sponsorFetched = true
                ad = data as? Ad
            }
            ResourceFetched.CATEGORY_LOGO -> {
                categoryLogoFetched = true
                assetUrl = data as? String
            }
        }

        checkStatusAndDisplay(action)
    }

}
