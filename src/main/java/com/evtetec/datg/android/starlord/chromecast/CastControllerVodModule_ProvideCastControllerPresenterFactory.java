/*
 * Supplies the video-on-demand CastControllerVod.Presenter in the same way as the live controller
 * factory. It stores providers for the tracker, cast manager and listening subject, resolves them
 * on each get(), and lets CastControllerVodModule build the presenter from them. A null result
 * from the module stops with an exception. The module's method shares its name with the live
 * module's, but the return type here is CastControllerVod.Presenter.
 */
package com.evtetec.datg.android.starlord.chromecast;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerVod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CastControllerVodModule_ProvideCastControllerPresenterFactory implements Factory<CastControllerVod.Presenter> {
    /**
     * Holds the module whose provideCastControllerPresenter creates the VOD presenter.
     */
    private final CastControllerVodModule module;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<CastManager> castManagerProvider;
    private final Provider<CastListeningSubject> castListeningSubjectProvider;

    public CastControllerVodModule_ProvideCastControllerPresenterFactory(CastControllerVodModule module, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CastManager> castManagerProvider, Provider<CastListeningSubject> castListeningSubjectProvider) {
        this.module = module;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.castManagerProvider = castManagerProvider;
        this.castListeningSubjectProvider = castListeningSubjectProvider;
    }

    @Override
    public CastControllerVod.Presenter get() {
        // Providers are read in parameter order on every call; a failure in an earlier provider
        // skips the later ones.
        return provideCastControllerPresenter(module, analyticsTrackerProvider.get(), castManagerProvider.get(), castListeningSubjectProvider.get());
    }

    public static CastControllerVodModule_ProvideCastControllerPresenterFactory create(CastControllerVodModule module, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CastManager> castManagerProvider, Provider<CastListeningSubject> castListeningSubjectProvider) {
        // Only wraps the constructor, so both ways of building the factory behave the same.
        return new CastControllerVodModule_ProvideCastControllerPresenterFactory(module, analyticsTrackerProvider, castManagerProvider, castListeningSubjectProvider);
    }

    public static CastControllerVod.Presenter provideCastControllerPresenter(CastControllerVodModule instance, AnalyticsTracker analyticsTracker, CastManager castManager, CastListeningSubject castListeningSubject) {
        // The presenter goes through a null check, so a module that returns null causes a
        // NullPointerException at injection time instead of a later crash.
        return Preconditions.checkNotNull(instance.provideCastControllerPresenter(analyticsTracker, castManager, castListeningSubject), "Cannot return null from a non-@Nullable @Provides method");
    }
}
