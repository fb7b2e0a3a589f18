/*
 * Defines the contract between the live station changer presenter and its view. The presenter is
 * initialised, receives affiliate selections and is destroyed, and it inherits state saving and
 * tracking from PagePresenterWithData. The view renders errors, dialogs, and the schedule or its
 * fallback, and it can open the live player or the landing page.
 */
package com.evtetec.datg.android.starlord.live

import com.evtetec.datg.android.starlord.common.ui.PagePresenterWithData
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.geo.model.Affiliate
import com.evtetec.datg.nebula.pluto.model.module.Schedule

interface LiveStationChanger {
    interface Presenter : PagePresenterWithData {
        fun init()
        fun selectAffiliate(affiliate: Affiliate)
        fun destroy()
    }
    interface View : PageView {
        fun showUnsupportedAffiliateAreaError()
        fun showUnsupportedAffiliateProviderError(providerName: String)
        fun showNotSupportedAffiliateDialog(providerName: String)
        fun startLivePlayer()
        fun showLandingPage()
        fun showSchedule(schedule: Schedule, isNational: Boolean)
        fun showScheduleFallback()
        fun onError(message: String)
    }
}
