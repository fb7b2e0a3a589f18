/*
 * Supplies the home presenter for injection by handing fifteen stored references, the module plus
 * fourteen providers, to HomeModule's provideHomePresenter. Building the factory, directly or
 * through create(), only stores references and requests nothing. Each get() asks every provider
 * once, in the same fixed order as the constructor parameters, then calls the module method once
 * and checks its result for null. Whether two presenters share a dependency depends on how each
 * provider is scoped, not on this class.
 */
package com.evtetec.datg.android.disneynow.home;

import com.evtetec.datg.android.disney.common.dialog.DisneyDialog;
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.manager.RateThisAppManager;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the home presenter from fourteen dependencies, each fetched fresh from its provider on
 * every get().
 */
public final class HomeModule_ProvideHomePresenterFactory implements Factory<Home.Presenter> {

    /**
     * The module whose provideHomePresenter builds the presenter. This class adds no logic beyond
     * gathering arguments for that call.
     */
    private final HomeModule module;
    /**
     * Each provider field below feeds exactly one argument of provideHomePresenter in the same
     * position. Adding, removing or reordering a dependency means changing the field, the
     * constructor, create() and the argument list in get() together.
     */
    private final Provider<Navigator> navigatorProvider;
    private final Provider<Content.Manager> contentManagerProvider;
    private final Provider<Profile.Manager> profileManagerProvider;
    private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;
    private final Provider<Publish.Manager> publishManagerProvider;
    private final Provider<RateThisAppManager> rateThisAppManagerProvider;
    /**
     * This is the Authentication.Manager imported from the auth package, so the binding that
     * supplies it must be for exactly that type.
     */
    private final Provider<Authentication.Manager> authenticationManagerProvider;
    private final Provider<DistributorRepository> distributorRepositoryProvider;
    private final Provider<UserConfigRepository> userConfigRepositoryProvider;
    private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;
    /**
     * HomeHeroRepository is used without an import, so it belongs to this same home package.
     */
    private final Provider<HomeHeroRepository> homeHeroRepositoryProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<DisneyMessages.Manager> messagesManagerProvider;
    private final Provider<DisneyDialog.Manager> dialogManagerProvider;

    /**
     * Takes the module first, then the fourteen providers in the order in which get() passes their
     * values on.
     */
    public HomeModule_ProvideHomePresenterFactory(HomeModule module, Provider<Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<RateThisAppManager> rateThisAppManagerProvider, Provider<Authentication.Manager> authenticationManagerProvider, Provider<DistributorRepository> distributorRepositoryProvider, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<VideoProgressRepository> videoProgressRepositoryProvider, Provider<HomeHeroRepository> homeHeroRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<DisneyDialog.Manager> dialogManagerProvider) {
        // Each assert guards one argument against null, but only when the JVM runs with assertions
        // enabled. Without them a null is stored and first fails as a NullPointerException inside
        // get().
        assert module != null;
        this.module = module;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert contentManagerProvider != null;
        this.contentManagerProvider = contentManagerProvider;
        assert profileManagerProvider != null;
        this.profileManagerProvider = profileManagerProvider;
        assert profileResiliencyManagerProvider != null;
        this.profileResiliencyManagerProvider = profileResiliencyManagerProvider;
        assert publishManagerProvider != null;
        this.publishManagerProvider = publishManagerProvider;
        assert rateThisAppManagerProvider != null;
        this.rateThisAppManagerProvider = rateThisAppManagerProvider;
        assert authenticationManagerProvider != null;
        this.authenticationManagerProvider = authenticationManagerProvider;
        assert distributorRepositoryProvider != null;
        this.distributorRepositoryProvider = distributorRepositoryProvider;
        assert userConfigRepositoryProvider != null;
        this.userConfigRepositoryProvider = userConfigRepositoryProvider;
        assert videoProgressRepositoryProvider != null;
        this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
        assert homeHeroRepositoryProvider != null;
        this.homeHeroRepositoryProvider = homeHeroRepositoryProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert messagesManagerProvider != null;
        this.messagesManagerProvider = messagesManagerProvider;
        assert dialogManagerProvider != null;
        this.dialogManagerProvider = dialogManagerProvider;
    }

    @Override
    public Home.Presenter get() {
        // Java evaluates the fourteen provider calls left to right before the module method runs.
        // A provider that throws therefore stops the call: later providers are not asked and the
        // module is not called. If the module returns null, checkNotNull throws a
        // NullPointerException with the message below instead of passing null to the injector.
        return Preconditions.checkNotNull(
                module.provideHomePresenter(navigatorProvider.get(), contentManagerProvider.get(), profileManagerProvider.get(), profileResiliencyManagerProvider.get(), publishManagerProvider.get(), rateThisAppManagerProvider.get(), authenticationManagerProvider.get(), distributorRepositoryProvider.get(), userConfigRepositoryProvider.get(), videoProgressRepositoryProvider.get(), homeHeroRepositoryProvider.get(), analyticsTrackerProvider.get(), messagesManagerProvider.get(), dialogManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor. It stores the same fifteen arguments in the same order
     * and calls no provider.
     */
    public static Factory<Home.Presenter> create(HomeModule module, Provider<Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<RateThisAppManager> rateThisAppManagerProvider, Provider<Authentication.Manager> authenticationManagerProvider, Provider<DistributorRepository> distributorRepositoryProvider, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<VideoProgressRepository> videoProgressRepositoryProvider, Provider<HomeHeroRepository> homeHeroRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<DisneyDialog.Manager> dialogManagerProvider) {
        return new HomeModule_ProvideHomePresenterFactory(module, navigatorProvider, contentManagerProvider, profileManagerProvider, profileResiliencyManagerProvider, publishManagerProvider, rateThisAppManagerProvider, authenticationManagerProvider, distributorRepositoryProvider, userConfigRepositoryProvider, videoProgressRepositoryProvider, homeHeroRepositoryProvider, analyticsTrackerProvider, messagesManagerProvider, dialogManagerProvider);
    }
}
