/*
 * Supplies the TV show-details presenter by passing eight collaborators to the module's provider
 * method. The constructor and create only store the module and the providers, and nothing is
 * resolved until get. get pulls one value from each provider in declaration order and hands them
 * to the static helper. The helper calls the module and rejects a null result. One input is a
 * ProfileResiliency.Manager, a type that the same module also produces through its resiliency
 * factory. The presenter returned here is the only input of the factory that supplies the base
 * ShowDetails.Presenter.
 */
package com.evtetec.datg.android.disney.ott.show;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyShowDetailsModule_ProvideDisneyShowDetailsPresenterFactory implements Factory<TvDisneyShowDetails.Presenter> {
    /**
     * The module whose method actually builds the presenter. It is held by reference and used on
     * every get.
     */
    private final DisneyShowDetailsModule module;
    /**
     * Providers are stored unresolved. Each one is asked exactly once per get, so whether repeated
     * gets receive the same collaborators depends on how each provider is bound.
     */
    private final Provider<Disney.Navigator> navigatorProvider;
    private final Provider<Content.Manager> contentManagerProvider;
    private final Provider<Publish.Manager> publishManagerProvider;
    private final Provider<Authentication.Manager> authManagerProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<Profile.Manager> profileManagerProvider;
    private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;
    private final Provider<TvDisneyMessages.Manager> messagesManagerProvider;

    public DisneyShowDetailsModule_ProvideDisneyShowDetailsPresenterFactory(
            DisneyShowDetailsModule module,
            Provider<Disney.Navigator> navigatorProvider,
            Provider<Content.Manager> contentManagerProvider,
            Provider<Publish.Manager> publishManagerProvider,
            Provider<Authentication.Manager> authManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<Profile.Manager> profileManagerProvider,
            Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
            Provider<TvDisneyMessages.Manager> messagesManagerProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
        this.contentManagerProvider = contentManagerProvider;
        this.publishManagerProvider = publishManagerProvider;
        this.authManagerProvider = authManagerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.profileManagerProvider = profileManagerProvider;
        this.profileResiliencyManagerProvider = profileResiliencyManagerProvider;
        this.messagesManagerProvider = messagesManagerProvider;
    }

    @Override
    public TvDisneyShowDetails.Presenter get() {
        // Providers are queried in parameter order: navigator, content, publish, authentication,
        // analytics, profile, profile resiliency, then messages. If any of them throws, the later
        // ones are never asked and no presenter is built.
        TvDisneyShowDetails.Presenter provided = provideDisneyShowDetailsPresenter(module, navigatorProvider.get(), contentManagerProvider.get(), publishManagerProvider.get(), authManagerProvider.get(), analyticsTrackerProvider.get(), profileManagerProvider.get(), profileResiliencyManagerProvider.get(), messagesManagerProvider.get());
        return provided;
    }

    /**
     * Does the same as the constructor. It returns a new factory on every call and checks none of
     * its arguments, so a null provider only fails later, at get.
     */
    public static DisneyShowDetailsModule_ProvideDisneyShowDetailsPresenterFactory create(
            DisneyShowDetailsModule module,
            Provider<Disney.Navigator> navigatorProvider,
            Provider<Content.Manager> contentManagerProvider,
            Provider<Publish.Manager> publishManagerProvider,
            Provider<Authentication.Manager> authManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<Profile.Manager> profileManagerProvider,
            Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
            Provider<TvDisneyMessages.Manager> messagesManagerProvider) {
        return new DisneyShowDetailsModule_ProvideDisneyShowDetailsPresenterFactory(
                module,
                navigatorProvider,
                contentManagerProvider,
                publishManagerProvider,
                authManagerProvider,
                analyticsTrackerProvider,
                profileManagerProvider,
                profileResiliencyManagerProvider,
                messagesManagerProvider);
    }

    /**
     * Takes values that are already resolved, so a caller that holds the dependencies can build
     * the presenter without providers. A null instance fails with NullPointerException when the
     * module method is invoked.
     */
    public static TvDisneyShowDetails.Presenter provideDisneyShowDetailsPresenter(
            DisneyShowDetailsModule instance,
            Disney.Navigator navigator,
            Content.Manager contentManager,
            Publish.Manager publishManager,
            Authentication.Manager authManager,
            AnalyticsTracker analyticsTracker,
            Profile.Manager profileManager,
            ProfileResiliency.Manager profileResiliencyManager,
            TvDisneyMessages.Manager messagesManager) {
        // checkNotNull throws NullPointerException with the message below if the module returns
        // null, so get never hands out a null presenter. Null arguments are passed to the module
        // unchecked.
        return Preconditions.checkNotNull(instance.provideDisneyShowDetailsPresenter(navigator, contentManager, publishManager, authManager, analyticsTracker, profileManager, profileResiliencyManager, messagesManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
