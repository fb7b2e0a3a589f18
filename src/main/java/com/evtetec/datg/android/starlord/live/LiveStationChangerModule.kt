/*
 * Dagger module that provides the live station changer presenter for one fragment. It is
 * constructed with the two view roles, and its single provider combines them with the injected
 * content, distributor, affiliates, authentication, analytics and geo-status dependencies.
 */
package com.evtetec.datg.android.starlord.live

import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliates
import dagger.Module
import dagger.Provides

@Module
class LiveStationChangerModule(private val liveStationChangerView: LiveStationChanger.View,
                               private val multipleAffiliatesView: MultipleAffiliates.View) {

    /**
     * Under FragmentScope, Dagger keeps one presenter per scoped component built from this module,
     * so each request within that component gets the same instance.
     */
    @FragmentScope
    @Provides
    fun provideStationChangerPresenter(contentManager: Content.Manager, distributorRepository: DistributorRepository,
            affiliatesManager: AffiliatesManager,
            authenticationManager: AuthenticationManager,
            analyticsTracker: AnalyticsTracker,
            geoStatusRepository: GeoStatusRepository): LiveStationChanger.Presenter {

        // The arguments follow the presenter constructor's order. The two views are passed
        // separately even when the same fragment fills both roles.
        return LiveStationChangerPresenter(liveStationChangerView, contentManager,
                distributorRepository, affiliatesManager, multipleAffiliatesView, authenticationManager, analyticsTracker,
                geoStatusRepository)
    }
}
