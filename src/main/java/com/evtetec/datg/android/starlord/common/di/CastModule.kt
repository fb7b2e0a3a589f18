/*
 * Assembles the cast manager from dependencies spread across the other modules and chooses which
 * concurrency monitoring implementation the graph exposes under the interface type. Both providers
 * are singletons, so the cast manager and every consumer of ConcurrencyMonitoringManager each
 * share one instance. The cast manager reads video progress through the local repository selected
 * by name. The injected CastVideoProgressManager, built in ManagerModule, already pairs the local
 * and remote progress handlers, so the cast manager reaches both sources through it.
 */
package com.evtetec.datg.android.starlord.common.di

import com.evtetec.datg.android.concurrencymonitoring.AdobeConcurrencyMonitoringManager
import com.evtetec.datg.android.concurrencymonitoring.ConcurrencyMonitoringManager
import android.content.Context

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.Cast
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.player.CaptioningRepository
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class CastModule {
    @Provides
    @Singleton
    fun provideCastManager(
        brand: Brand,
        context: Context,
        authenticationManager: Authentication.Manager,
        authenticationWorkflow: AuthenticationWorkflow,
        authorizationWorkflow: AuthorizationWorkflow,
        userConfigRepository: UserConfigRepository,
        @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
        castVideoProgressManager: CastVideoProgressManager,
        captioningRepository: CaptioningRepository,
        castListeningSubject: CastListeningSubject,
        @Named("castLiveLoader") castLiveLoadingManager: Cast.LiveLoader,
        analyticsTracker: AnalyticsTracker
    ): CastManager {
        return CastManager(
            brand,
            context,
            authenticationManager,
            authenticationWorkflow,
            authorizationWorkflow,
            userConfigRepository,
            videoProgressRepository,
            castVideoProgressManager,
            captioningRepository,
            castListeningSubject,
            castLiveLoadingManager,
            analyticsTracker
        )
    }

    /**
     * Concurrency monitoring during Cast sessions is the Adobe implementation's.
     */
    @Provides
    @Singleton
    fun provideConcurrencyMonitoringManager(
        adobeCastConcurrencyMonitoringManager: AdobeConcurrencyMonitoringManager
    ): ConcurrencyMonitoringManager = adobeCastConcurrencyMonitoringManager
}
