/*
 * Builds ProfileEdit.Presenter objects for Dagger by collecting seven dependencies from their
 * providers and handing them to ProfileEditModule.provideProfileEditPresenter. The constructor,
 * reached directly or through the static create method, only stores the module and the providers;
 * no dependency is fetched until get runs. Each get call fetches all seven again, so a change in
 * what a provider returns shows up in the next presenter built.
 */
package com.evtetec.datg.android.disneynow.profile.edit;

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileEditModule_ProvideProfileEditPresenterFactory implements Factory<ProfileEdit.Presenter> {
    /**
     * Module whose method actually builds the presenter; this class adds only the fetching of
     * arguments and the null check.
     */
    private final ProfileEditModule module;
    /**
     * One provider per parameter of provideProfileEditPresenter, declared in the same order as
     * that method's parameters.
     */
    private final Provider<Navigator> navigatorProvider;
    private final Provider<Content.Manager> contentManagerProvider;
    private final Provider<Profile.Manager> profileManagerProvider;
    private final Provider<ProfileResiliency.Manager> resiliencyManagerProvider;
    private final Provider<DisneyMessages.Manager> messagesManagerProvider;
    private final Provider<Publish.Manager> publishManagerProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public ProfileEditModule_ProvideProfileEditPresenterFactory(ProfileEditModule module,
                                                                Provider<Navigator> navigatorProvider,
                                                                Provider<Content.Manager> contentManagerProvider,
                                                                Provider<Profile.Manager> profileManagerProvider,
                                                                Provider<ProfileResiliency.Manager> resiliencyManagerProvider,
                                                                Provider<DisneyMessages.Manager> messagesManagerProvider,
                                                                Provider<Publish.Manager> publishManagerProvider,
                                                                Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // Each assert checks only when assertions are enabled at run time; with them off, a null
        // provider is stored here and fails with NullPointerException on the first get.
        assert module != null;
        this.module = module;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert contentManagerProvider != null;
        this.contentManagerProvider = contentManagerProvider;
        assert profileManagerProvider != null;
        this.profileManagerProvider = profileManagerProvider;
        assert resiliencyManagerProvider != null;
        this.resiliencyManagerProvider = resiliencyManagerProvider;
        assert messagesManagerProvider != null;
        this.messagesManagerProvider = messagesManagerProvider;
        assert publishManagerProvider != null;
        this.publishManagerProvider = publishManagerProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * If any provider throws, get throws too and no presenter is built; providers already called
     * are not undone.
     */
    @Override
    public ProfileEdit.Presenter get() {
        // Java evaluates the arguments left to right, so the providers are called in field order,
        // navigator first and analytics tracker last. A null presenter from the module throws
        // NullPointerException with the given message.
        return Preconditions.checkNotNull(
                module.provideProfileEditPresenter(navigatorProvider.get(), contentManagerProvider.get(),
                        profileManagerProvider.get(), resiliencyManagerProvider.get(), messagesManagerProvider.get(),
                        publishManagerProvider.get(), analyticsTrackerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equal to calling the constructor; it returns the instance typed as
     * Factory, so callers see only get.
     */
    public static Factory<ProfileEdit.Presenter> create(ProfileEditModule module, Provider<Navigator> navigatorProvider,
                                                        Provider<Content.Manager> contentManagerProvider,
                                                        Provider<Profile.Manager> profileManagerProvider,
                                                        Provider<ProfileResiliency.Manager> resiliencyManagerProvider,
                                                        Provider<DisneyMessages.Manager> messagesManagerProvider,
                                                        Provider<Publish.Manager> publishManagerProvider,
                                                        Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new ProfileEditModule_ProvideProfileEditPresenterFactory(module, navigatorProvider, contentManagerProvider,
                profileManagerProvider, resiliencyManagerProvider, messagesManagerProvider, publishManagerProvider, analyticsTrackerProvider);
    }
}
