/*
 * Supplies the live-playback CastController.Presenter by resolving an AnalyticsTracker, a
 * CastManager and a CastListeningSubject from stored providers and calling
 * CastControllerLiveModule.provideCastControllerPresenter with them. Nothing is built until get()
 * runs. The static provideCastControllerPresenter method lets code that already holds the three
 * dependencies build the presenter without going through providers, and it applies the same
 * non-null rule.
 */
package com.evtetec.datg.android.starlord.chromecast;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.chromecast.controller.CastController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CastControllerLiveModule_ProvideCastControllerPresenterFactory implements Factory<CastController.Presenter> {
    /**
     * Module instance whose method actually constructs the presenter; this class only gathers its
     * inputs.
     */
    private final CastControllerLiveModule module;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<CastManager> castManagerProvider;
    private final Provider<CastListeningSubject> castListeningSubjectProvider;

    public CastControllerLiveModule_ProvideCastControllerPresenterFactory(CastControllerLiveModule module, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CastManager> castManagerProvider, Provider<CastListeningSubject> castListeningSubjectProvider) {
        this.module = module;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.castManagerProvider = castManagerProvider;
        this.castListeningSubjectProvider = castListeningSubjectProvider;
    }

    @Override
    public CastController.Presenter get() {
        // The factory keeps no presenter of its own, so every call fetches all three providers
        // again and calls the module method again; any reuse of one presenter has to come from the
        // module or the providers.
        return provideCastControllerPresenter(module, analyticsTrackerProvider.get(), castManagerProvider.get(), castListeningSubjectProvider.get());
    }

    public static CastControllerLiveModule_ProvideCastControllerPresenterFactory create(CastControllerLiveModule module, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CastManager> castManagerProvider, Provider<CastListeningSubject> castListeningSubjectProvider) {
        // Same result as calling the constructor directly; no validation or caching happens here.
        return new CastControllerLiveModule_ProvideCastControllerPresenterFactory(module, analyticsTrackerProvider, castManagerProvider, castListeningSubjectProvider);
    }

    public static CastController.Presenter provideCastControllerPresenter(CastControllerLiveModule instance, AnalyticsTracker analyticsTracker, CastManager castManager, CastListeningSubject castListeningSubject) {
        // A null from the module is rejected here with a NullPointerException rather than passed
        // on.
        return Preconditions.checkNotNull(instance.provideCastControllerPresenter(analyticsTracker, castManager, castListeningSubject), "Cannot return null from a non-@Nullable @Provides method");
    }
}
