/*
 * Supplies the GameCocoonPlayer presenter for injection. It stores the module and four providers,
 * and each get() pulls the authentication manager, audio change detector, messages manager and
 * analytics tracker from their providers and passes them, in that order, to the module's
 * provideGameCocoonPlayerPresenter. Nothing is requested from a provider until get() runs.
 */
package com.evtetec.datg.android.disneynow.game;

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameCocoonPlayerModule_ProvideGameCocoonPlayerPresenterFactory implements Factory<GameCocoonPlayer.Presenter> {

    private final GameCocoonPlayerModule module;
    private final Provider<AuthenticationManager> authenticationManagerProvider;
    private final Provider<AudioChangeDetector> audioChangeDetectorProvider;
    private final Provider<DisneyMessages.Manager> messagesManagerProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public GameCocoonPlayerModule_ProvideGameCocoonPlayerPresenterFactory(GameCocoonPlayerModule module, Provider<AuthenticationManager> authenticationManagerProvider, Provider<AudioChangeDetector> audioChangeDetectorProvider, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // These asserts reject a null argument only when the JVM runs with assertions enabled.
        // Without them a null is stored and first shows up as a NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert authenticationManagerProvider != null;
        this.authenticationManagerProvider = authenticationManagerProvider;
        assert audioChangeDetectorProvider != null;
        this.audioChangeDetectorProvider = audioChangeDetectorProvider;
        assert messagesManagerProvider != null;
        this.messagesManagerProvider = messagesManagerProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public GameCocoonPlayer.Presenter get() {
        // Every provider is asked left to right before the module runs, so a provider that throws
        // stops the call early. If the module returns null, checkNotNull throws a
        // NullPointerException with this message rather than handing null back.
        return Preconditions.checkNotNull(
                module.provideGameCocoonPlayerPresenter(authenticationManagerProvider.get(), audioChangeDetectorProvider.get(), messagesManagerProvider.get(), analyticsTrackerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor that takes the same five arguments in the same order
     * and calls no provider.
     */
    public static Factory<GameCocoonPlayer.Presenter> create(GameCocoonPlayerModule module, Provider<AuthenticationManager> authenticationManagerProvider, Provider<AudioChangeDetector> audioChangeDetectorProvider, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new GameCocoonPlayerModule_ProvideGameCocoonPlayerPresenterFactory(module, authenticationManagerProvider, audioChangeDetectorProvider, messagesManagerProvider, analyticsTrackerProvider);
    }
}
