/*
 * Supplies the cast VOD controller presenter to Dagger. It takes four dependencies from their
 * providers and passes them to DisneyCastControllerVodModule.provideDisneyControllerVodPresenter.
 * The module and providers are fixed at construction, and each get call resolves them again. A
 * null presenter from the module is rejected with NullPointerException. create is a static alias
 * for the constructor.
 */
package com.evtetec.datg.android.disneynow.cast;

import com.evtetec.datg.android.disneynow.cast.vod.DisneyCastVod;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject;
import com.evtetec.datg.android.starlord.chromecast.CastManager;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyCastControllerVodModule_ProvideDisneyControllerVodPresenterFactory implements Factory<DisneyCastVod.Presenter> {
    private final DisneyCastControllerVodModule module;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<CastManager> castManagerProvider;
    private final Provider<CastListeningSubject> castListeningSubjectProvider;
    private final Provider<Profile.Manager> profileManagerProvider;

    public DisneyCastControllerVodModule_ProvideDisneyControllerVodPresenterFactory(DisneyCastControllerVodModule module, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CastManager> castManagerProvider, Provider<CastListeningSubject> castListeningSubjectProvider, Provider<Profile.Manager> profileManagerProvider) {
        // These asserts only run with assertions enabled. With them off, a null argument is stored
        // and first fails inside get.
        assert module != null;
        this.module = module;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert castManagerProvider != null;
        this.castManagerProvider = castManagerProvider;
        assert castListeningSubjectProvider != null;
        this.castListeningSubjectProvider = castListeningSubjectProvider;
        assert profileManagerProvider != null;
        this.profileManagerProvider = profileManagerProvider;
    }

    @Override
    public DisneyCastVod.Presenter get() {
        // Arguments follow the module method's parameter order: analytics tracker, cast manager,
        // cast listening subject, profile manager. They are fetched at each get, so whether
        // callers share instances depends on how each provider is scoped. checkNotNull throws
        // NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideDisneyControllerVodPresenter(analyticsTrackerProvider.get(), castManagerProvider.get(), castListeningSubjectProvider.get(), profileManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point for wiring code; it behaves exactly like the constructor.
     */
    public static Factory<DisneyCastVod.Presenter> create(DisneyCastControllerVodModule module, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CastManager> castManagerProvider, Provider<CastListeningSubject> castListeningSubjectProvider, Provider<Profile.Manager> profileManagerProvider) {
        return new DisneyCastControllerVodModule_ProvideDisneyControllerVodPresenterFactory(module, analyticsTrackerProvider, castManagerProvider, castListeningSubjectProvider, profileManagerProvider);
    }
}
