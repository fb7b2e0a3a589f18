/*
 * Coordinates which affiliate the user is watching. It combines the GEO affiliate list, the
 * signed-in distributor and the stored selection. refreshGeoAndDistributors runs a GEO check and
 * then fetches global distributors, storing each result in its repository. checkSelectedAffiliate
 * runs that refresh first and then reconciles the stored selection with the affiliates the
 * distributor can use. The properties read from the repositories on each access, so their values
 * change after a refresh.
 */
package com.evtetec.datg.android.starlord.live.multipleaffiliates

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.extensions.isAffiliateAvailable
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.startup.steps.Startup
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.geo.model.Affiliate
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.novacorps.geo.LbsGeoWorkflow
import com.evtetec.datg.android.starlord.live.toV1Observable
import rx.Observable

class AffiliatesManager(
        private val startupService: Startup.Service,
        private val distributorRepository: DistributorRepository,
        private val geoStatusRepository: GeoStatusRepository,
        private val affiliateRepository: AffiliateRepository) {

    companion object {
        private const val TAG = "AffiliatesManager"
    }

    /**
     * This is recomputed on every read, so each use repeats the filter against the current
     * repository contents.
     */
    val distributorAffiliates: List<Affiliate>
        get() = filterDistributorAffiliates()

    val affiliates: List<Affiliate>
        get() = geoStatusRepository.getAffiliates()

    private fun filterDistributorAffiliates(): List<Affiliate> {
        val signedInDistributor = distributorRepository.getSignedInDistributor()
        // With no signed-in distributor the predicate is false for every affiliate, so the result
        // is empty.
        return geoStatusRepository.getAffiliates().filter { signedInDistributor != null && signedInDistributor.isAffiliateAvailable(it) }
    }

    var selectedAffiliate: Affiliate?
        get() = affiliateRepository.getSelectedAffiliate()
        set(value) {
            affiliateRepository.setSelectedAffiliate(value)
        }

    /***
     * Refreshes GEO and the global distributors, then checks that the selected affiliate is still available
     * to the signed in distributor. A single available affiliate becomes the selected one.

     * @return Observable that emits the selected affiliate, or null if it is no longer available.
     */
    fun checkSelectedAffiliate(analyticsTracker: AnalyticsTracker): Observable<Affiliate?> {
        Groot.debug(TAG, "checking selected affiliate")
        return refreshGeoAndDistributors(analyticsTracker)
                .flatMap {
                    Groot.debug(TAG, "affiliates available to signed in distributor $distributorAffiliates")
                    // With exactly one available affiliate it is stored as the selection,
                    // overwriting any earlier choice.
                    if (distributorAffiliates.size == 1) {
                        Groot.debug(TAG, "single affiliate returned by GEO")
                        affiliateRepository.setSelectedAffiliate(distributorAffiliates.first())
                    }

                    // The selection is matched by id against the distributor's list. If the stored
                    // affiliate exists in GEO but the distributor cannot use it, this emits null
                    // while the stored id stays unchanged.
                    val selectedAffiliate = distributorAffiliates.firstOrNull { it.id == affiliateRepository.getSelectedAffiliate()?.id }
                    Groot.debug(TAG, "returning selected affiliate $selectedAffiliate")
                    Observable.just(selectedAffiliate)
                }
    }

    fun refreshGeoAndDistributors(analyticsTracker: AnalyticsTracker): Observable<List<Distributor>> {
        Groot.debug(TAG, "refreshing geo and distributors")
        return startupService.checkGeo(LbsGeoWorkflow)
                .toObservable()
                .toV1Observable()
                .flatMap {
                    // The GEO status must be saved before the next step, because the distributor
                    // request reads the affiliates and ISP back from this repository.
                    geoStatusRepository.saveGeoStatus(it)
                    analyticsTracker.trackSessionUpdate()

                    Groot.debug(TAG, "geo returned ${geoStatusRepository.getAffiliates().size} affiliates")
                    Observable.just(it)
                }
                .flatMap {
                    Groot.debug(TAG, "requesting distributors")
                    // This call depends on the GEO status saved in the previous flatMap.
                    startupService.requestGlobalDistributors(geoStatusRepository.getAffiliates(),
                            geoStatusRepository.getIsp()).toObservable().toV1Observable()
                }
                .flatMap {
                    Groot.debug(TAG, "${it.size} distributors returned")
                    // The global distributors are saved before emitting them, so any work
                    // downstream, such as checkSelectedAffiliate, sees the new distributor data.
                    distributorRepository.saveGlobalDistributors(it)
                    Observable.just(it)
                }
    }
}
