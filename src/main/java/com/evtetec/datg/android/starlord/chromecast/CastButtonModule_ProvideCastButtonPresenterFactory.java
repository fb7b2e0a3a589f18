/*
 * Builds a CastButton.Presenter when asked, by pulling an AnalyticsTracker, a CastManager and a
 * CastListeningSubject from their providers and passing them to
 * CastButtonModule.provideCastButtonPresenter. The providers are only stored at construction and
 * read inside get(), so each dependency is resolved at request time, not when the factory is
 * built. A null presenter from the module becomes an exception instead of a return value.
 */
package com.evtetec.datg.android.starlord.chromecast;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CastButtonModule_ProvideCastButtonPresenterFactory implements Factory<CastButton.Presenter> {
    private final CastButtonModule module;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<CastManager> castManagerProvider;
    private final Provider<CastListeningSubject> castListeningSubjectProvider;

    public CastButtonModule_ProvideCastButtonPresenterFactory(CastButtonModule module, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CastManager> castManagerProvider, Provider<CastListeningSubject> castListeningSubjectProvider) {
        this.module = module;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.castManagerProvider = castManagerProvider;
        this.castListeningSubjectProvider = castListeningSubjectProvider;
    }

    @Override
    public CastButton.Presenter get() {
        // Java evaluates these arguments left to right, so the tracker is fetched first; if any
        // provider throws, the providers after it are never called and no presenter is built.
        return provideCastButtonPresenter(module, analyticsTrackerProvider.get(), castManagerProvider.get(), castListeningSubjectProvider.get());
    }

    public static CastButtonModule_ProvideCastButtonPresenterFactory create(CastButtonModule module, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CastManager> castManagerProvider, Provider<CastListeningSubject> castListeningSubjectProvider) {
        return new CastButtonModule_ProvideCastButtonPresenterFactory(module, analyticsTrackerProvider, castManagerProvider, castListeningSubjectProvider);
    }

    public static CastButton.Presenter provideCastButtonPresenter(CastButtonModule instance, AnalyticsTracker analyticsTracker, CastManager castManager, CastListeningSubject castListeningSubject) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null, so get() never hands out a null presenter.
        return Preconditions.checkNotNull(instance.provideCastButtonPresenter(analyticsTracker, castManager, castListeningSubject), "Cannot return null from a non-@Nullable @Provides method");
    }
}
