/*
 * Presents the affiliate picker: init reports the page view and hands the view the manager's
 * distributor affiliates and current selection, and selecting an affiliate logs the click and
 * writes the choice back to the manager.
 */
package com.evtetec.datg.android.starlord.live.multipleaffiliates

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.nebula.geo.model.Affiliate

class MultipleAffiliatesPresenter(override val view: MultipleAffiliates.View,
                                  private val affiliatesManager: AffiliatesManager,
                                  override val analyticsTracker: AnalyticsTracker) : MultipleAffiliates.Presenter {

    override var shouldTrackPageView = true

    override fun init() {
        trackPageView()
        view.updateAffiliates(affiliatesManager.distributorAffiliates, affiliatesManager.selectedAffiliate)
    }

    /**
     * Records the click by affiliate name first, then stores the choice; the view is not told to
     * refresh here.
     */
    override fun selectAffiliate(affiliate: Affiliate) {
        analyticsTracker.trackInitialAffiliatePickerPageClick(affiliate.name)
        affiliatesManager.selectedAffiliate = affiliate
    }

    override fun onTrackPageView() {
        analyticsTracker.trackInitialAffiliatePickerPageView()
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackInitialAffiliatePickerPageExit()
    }
}
