/*
 * Builds the notification prompt presenter: get pulls a router, user config repository and
 * notification manager from their providers, in that order, and passes them with the module to the
 * static helper, which calls the module's provide method and rejects null. The static create and
 * helper let callers build the factory or the presenter without going through get.
 */
package com.evtetec.datg.android.disneynow.common.ui.prompt;

import com.evtetec.datg.android.starlord.common.Router;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.common.ui.prompt.StarlordPrompt;
import com.evtetec.datg.milano.notifications.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyPromptModule_ProvideDisneyNotificationPromptPresenterFactory
        implements Factory<StarlordPrompt.Presenter> {
    /**
     * Module instance whose provide method does the actual construction; this class adds only the
     * null check.
     */
    private final DisneyPromptModule module;

    private final Provider<Router> routerProvider;

    private final Provider<UserConfigRepository> userConfigRepositoryProvider;

    private final Provider<NotificationManager> notificationManagerProvider;

    public DisneyPromptModule_ProvideDisneyNotificationPromptPresenterFactory(
            DisneyPromptModule module,
            Provider<Router> routerProvider,
            Provider<UserConfigRepository> userConfigRepositoryProvider,
            Provider<NotificationManager> notificationManagerProvider) {
        this.module = module;
        this.routerProvider = routerProvider;
        this.userConfigRepositoryProvider = userConfigRepositoryProvider;
        this.notificationManagerProvider = notificationManagerProvider;
    }

    @Override
    public StarlordPrompt.Presenter get() {
        // Each call fetches values from all three providers anew, so whether inputs are shared
        // depends on the providers passed in, not on this class.
        return provideDisneyNotificationPromptPresenter(
                module,
                routerProvider.get(),
                userConfigRepositoryProvider.get(),
                notificationManagerProvider.get());
    }

    public static DisneyPromptModule_ProvideDisneyNotificationPromptPresenterFactory
            create(
                    DisneyPromptModule module,
                    Provider<Router> routerProvider,
                    Provider<UserConfigRepository> userConfigRepositoryProvider,
                    Provider<NotificationManager> notificationManagerProvider) {
        // Stores the providers without calling them; nothing is resolved until get() runs.
        return new DisneyPromptModule_ProvideDisneyNotificationPromptPresenterFactory(
                module, routerProvider, userConfigRepositoryProvider, notificationManagerProvider);
    }

    public static StarlordPrompt.Presenter
            provideDisneyNotificationPromptPresenter(
                    DisneyPromptModule instance,
                    Router router,
                    UserConfigRepository userConfigRepository,
                    NotificationManager notificationManager) {
        // A null presenter from the module raises NullPointerException with this message instead
        // of reaching the injected field.
        return Preconditions.checkNotNull(
                instance.provideDisneyNotificationPromptPresenter(
                            router,
                            userConfigRepository,
                            notificationManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
