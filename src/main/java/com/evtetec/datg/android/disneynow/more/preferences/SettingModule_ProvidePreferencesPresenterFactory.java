/*
 * Supplies Preferences.Presenter instances to Dagger by forwarding to SettingModule's
 * providePreferencesPresenter. The module and six dependency providers are stored at construction.
 * On each call, get() resolves each provider once, in declaration order, and the static helper
 * then invokes the module and rejects a null result. The static helper also lets callers that
 * already hold the dependencies skip the providers.
 */
package com.evtetec.datg.android.disneynow.more.preferences;

import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Router;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.milano.notifications.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvidePreferencesPresenterFactory implements Factory<Preferences.Presenter> {
    /**
     * Module whose providePreferencesPresenter decides how the presenter is built; this factory
     * adds only the null check.
     */
    private final SettingModule module;

    /**
     * Providers are stored here, not resolved. Each one is called on every get(), so any caching
     * belongs to the provider itself.
     */
    private final Provider<Profile.Manager> profileManagerProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<UserConfigRepository> userConfigRepositoryProvider;

    private final Provider<NotificationManager> notificationManagerProvider;

    private final Provider<DisneyMessages.Manager> messagesManagerProvider;

    private final Provider<Router> routerProvider;

    public SettingModule_ProvidePreferencesPresenterFactory(
            SettingModule module,
            Provider<Profile.Manager> profileManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<UserConfigRepository> userConfigRepositoryProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<DisneyMessages.Manager> messagesManagerProvider,
            Provider<Router> routerProvider) {
        this.module = module;
        this.profileManagerProvider = profileManagerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.userConfigRepositoryProvider = userConfigRepositoryProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.messagesManagerProvider = messagesManagerProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public Preferences.Presenter get() {
        // Java evaluates these arguments left to right, so a provider that throws stops the later
        // ones from resolving and the module is never called.
        return providePreferencesPresenter(
                module,
                profileManagerProvider.get(),
                analyticsTrackerProvider.get(),
                userConfigRepositoryProvider.get(),
                notificationManagerProvider.get(),
                messagesManagerProvider.get(),
                routerProvider.get());
    }

    /**
     * Equivalent to the constructor; callers must pass providers in the parameter order shown,
     * since each position maps directly onto a field.
     */
    public static SettingModule_ProvidePreferencesPresenterFactory create(
            SettingModule module,
            Provider<Profile.Manager> profileManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<UserConfigRepository> userConfigRepositoryProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<DisneyMessages.Manager> messagesManagerProvider,
            Provider<Router> routerProvider) {
        return new SettingModule_ProvidePreferencesPresenterFactory(
                module,
                profileManagerProvider,
                analyticsTrackerProvider,
                userConfigRepositoryProvider,
                notificationManagerProvider,
                messagesManagerProvider,
                routerProvider);
    }

    /**
     * Static, so it can be called without a factory instance.
     */
    public static Preferences.Presenter providePreferencesPresenter(
            SettingModule module,
            Profile.Manager profileManager,
            AnalyticsTracker analyticsTracker,
            UserConfigRepository userConfigRepository,
            NotificationManager notificationManager,
            DisneyMessages.Manager messagesManager,
            Router router) {
        // A null from the module makes checkNotNull throw a NullPointerException with this
        // message, so injection sites never receive a null presenter.
        return Preconditions.checkNotNull(
                module.providePreferencesPresenter(
                        profileManager,
                        analyticsTracker,
                        userConfigRepository,
                        notificationManager,
                        messagesManager,
                        router),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
