/*
 * Presenter contract for reporting ad impressions and tracking errors; populateTransactionID
 * copies an ad list's transaction id into the mutable transactionID property.
 */
package com.evtetec.datg.android.disneynow.common.presenter

import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.pluto.model.AdList

interface AdImpression {

    interface Presenter {
        var transactionID: String?

        fun handleAdImpressionTracking(ad: Ad)

        fun handleAdImpressionError(throwable: Throwable)

        fun populateTransactionID(adList: AdList) {
            transactionID = adList.transactionId
        }
    }
}
