/*
 * Contract for presenters that track ad impressions. The default populateTransactionID copies the
 * ad list's transaction id into the implementer's transactionID property.
 */
package com.evtetec.datg.android.disney.common.presenters

import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.pluto.model.AdList

interface AdImpression {

    interface Presenter {

        var transactionID: String?

        fun populateTransactionID(adList: AdList) {
            transactionID = adList.transactionId
        }

        fun handleAdImpressionTracking(ad: Ad)

        fun handleAdImpressionError(throwable: Throwable)
    }
}
