/*
 * Produces a CastMenu.Presenter by handing the tracker, cast manager and cast listening subject
 * from its providers to CastMenuModule.provideCastMenuPresenter. The providers are held unresolved
 * until get() is called, and each call runs the module method again with freshly fetched values. A
 * null presenter is never returned.
 */
package com.evtetec.datg.android.starlord.chromecast;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CastMenuModule_ProvideCastMenuPresenterFactory implements Factory<CastMenu.Presenter> {
    /**
     * Module that owns the construction logic; this factory only forwards arguments to it.
     */
    private final CastMenuModule module;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<CastManager> castManagerProvider;
    private final Provider<CastListeningSubject> castListeningSubjectProvider;

    public CastMenuModule_ProvideCastMenuPresenterFactory(CastMenuModule module, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CastManager> castManagerProvider, Provider<CastListeningSubject> castListeningSubjectProvider) {
        this.module = module;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.castManagerProvider = castManagerProvider;
        this.castListeningSubjectProvider = castListeningSubjectProvider;
    }

    @Override
    public CastMenu.Presenter get() {
        // Order of fetching follows the argument list: tracker, then cast manager, then listening
        // subject.
        return provideCastMenuPresenter(module, analyticsTrackerProvider.get(), castManagerProvider.get(), castListeningSubjectProvider.get());
    }

    public static CastMenuModule_ProvideCastMenuPresenterFactory create(CastMenuModule module, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CastManager> castManagerProvider, Provider<CastListeningSubject> castListeningSubjectProvider) {
        return new CastMenuModule_ProvideCastMenuPresenterFactory(module, analyticsTrackerProvider, castManagerProvider, castListeningSubjectProvider);
    }

    public static CastMenu.Presenter provideCastMenuPresenter(CastMenuModule instance, AnalyticsTracker analyticsTracker, CastManager castManager, CastListeningSubject castListeningSubject) {
        // A null from the module triggers a NullPointerException carrying the message, so callers
        // can rely on a non-null presenter.
        return Preconditions.checkNotNull(instance.provideCastMenuPresenter(analyticsTracker, castManager, castListeningSubject), "Cannot return null from a non-@Nullable @Provides method");
    }
}
