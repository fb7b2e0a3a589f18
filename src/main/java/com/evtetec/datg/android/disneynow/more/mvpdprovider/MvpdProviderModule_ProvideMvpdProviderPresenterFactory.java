/*
 * Supplies MvpdProvider.Presenter instances to Dagger by forwarding to MvpdProviderModule's
 * provideMvpdProviderPresenter. The constructor or create() stores the module and seven dependency
 * providers. Each get() call resolves every provider once, in a fixed order, and passes the
 * results to the static helper. The helper calls the module and rejects a null result. The helper
 * can also be called directly with dependencies that are already resolved, skipping the providers.
 * Whether a call yields a new or a shared presenter depends on the module method and the
 * providers, not on this class.
 */
package com.evtetec.datg.android.disneynow.more.mvpdprovider;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.mvpdprovider.MvpdProvider;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MvpdProviderModule_ProvideMvpdProviderPresenterFactory implements Factory<MvpdProvider.Presenter> {
    /**
     * Module instance whose provideMvpdProviderPresenter builds the presenter; the same instance
     * is used on every get() call.
     */
    private final MvpdProviderModule module;

    /**
     * Each of the seven providers below is queried again on every get() call, so this class caches
     * none of their values.
     */
    private final Provider<Disney.Navigator> navigatorProvider;

    private final Provider<Authentication.Manager> authenticationManagerProvider;

    private final Provider<Profile.Manager> profileManagerProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<Authentication.Repository> authenticationRepositoryProvider;

    private final Provider<DisneyMessages.Manager> messagesManagerProvider;

    private final Provider<UserConfigRepository> userConfigRepositoryProvider;

    public MvpdProviderModule_ProvideMvpdProviderPresenterFactory(
            MvpdProviderModule module,
            Provider<Disney.Navigator> navigatorProvider,
            Provider<Authentication.Manager> authenticationManagerProvider,
            Provider<Profile.Manager> profileManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<Authentication.Repository> authenticationRepositoryProvider,
            Provider<DisneyMessages.Manager> messagesManagerProvider,
            Provider<UserConfigRepository> userConfigRepositoryProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.profileManagerProvider = profileManagerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.messagesManagerProvider = messagesManagerProvider;
        this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    }

    @Override
    public MvpdProvider.Presenter get() {
        // Java evaluates these arguments left to right in constructor order, so a provider that
        // throws stops the call before the module is reached.
        return provideMvpdProviderPresenter(
                module,
                navigatorProvider.get(),
                authenticationManagerProvider.get(),
                profileManagerProvider.get(),
                analyticsTrackerProvider.get(),
                authenticationRepositoryProvider.get(),
                messagesManagerProvider.get(),
                userConfigRepositoryProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; the arguments are positional, so each
     * provider must sit in its parameter's slot.
     */
    public static MvpdProviderModule_ProvideMvpdProviderPresenterFactory create(
            MvpdProviderModule module,
            Provider<Disney.Navigator> navigatorProvider,
            Provider<Authentication.Manager> authenticationManagerProvider,
            Provider<Profile.Manager> profileManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<Authentication.Repository> authenticationRepositoryProvider,
            Provider<DisneyMessages.Manager> messagesManagerProvider,
            Provider<UserConfigRepository> userConfigRepositoryProvider) {
        return new MvpdProviderModule_ProvideMvpdProviderPresenterFactory(
                module,
                navigatorProvider,
                authenticationManagerProvider,
                profileManagerProvider,
                analyticsTrackerProvider,
                authenticationRepositoryProvider,
                messagesManagerProvider,
                userConfigRepositoryProvider);
    }

    /**
     * Usable without a factory instance when the caller already holds every dependency.
     */
    public static MvpdProvider.Presenter provideMvpdProviderPresenter(
            MvpdProviderModule module,
            Disney.Navigator navigator,
            Authentication.Manager authenticationManager,
            Profile.Manager profileManager,
            AnalyticsTracker analyticsTracker,
            Authentication.Repository authenticationRepository,
            DisneyMessages.Manager messagesManager,
            UserConfigRepository userConfigRepository) {
        // If the module returns null, checkNotNull throws a NullPointerException carrying this
        // message instead of handing null to the injection site.
        return Preconditions.checkNotNull(
                module.provideMvpdProviderPresenter(
                        navigator,
                        authenticationManager,
                        profileManager,
                        analyticsTracker,
                        authenticationRepository,
                        messagesManager,
                        userConfigRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
