/*
 * Supplies the AllPageList presenter to Dagger. It pulls seven dependencies from their providers
 * and passes them, in a fixed order, to AllPageListModule.provideAllPageListPresenter. The module
 * instance and all providers are fixed at construction. get resolves them fresh on every call and
 * rejects a null result. The static create method is a plain alias for the constructor, so callers
 * can use either one.
 */
package com.evtetec.datg.android.disneynow.allpage.module;

import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AllPageListModule_ProvideAllPageListPresenterFactory implements Factory<AllPageList.Presenter> {
    /**
     * Module whose provideAllPageListPresenter method builds the presenter; it is held so that
     * each get call can delegate to it.
     */
    private final AllPageListModule module;
    private final Provider<Content.Manager> contentManagerProvider;
    private final Provider<Profile.Manager> profileManagerProvider;
    private final Provider<Publish.Manager> publishManagerProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;
    private final Provider<Authentication.Manager> authenticationManagerProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public AllPageListModule_ProvideAllPageListPresenterFactory(AllPageListModule module, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<Navigator> navigatorProvider, Provider<VideoProgressRepository> videoProgressRepositoryProvider, Provider<Authentication.Manager> authenticationManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // Each assert guards one constructor argument, but only when assertions are enabled.
        // Otherwise a null module or provider is accepted here and surfaces later, as a
        // NullPointerException inside get.
        assert module != null;
        this.module = module;
        assert contentManagerProvider != null;
        this.contentManagerProvider = contentManagerProvider;
        assert profileManagerProvider != null;
        this.profileManagerProvider = profileManagerProvider;
        assert publishManagerProvider != null;
        this.publishManagerProvider = publishManagerProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert videoProgressRepositoryProvider != null;
        this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
        assert authenticationManagerProvider != null;
        this.authenticationManagerProvider = authenticationManagerProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public AllPageList.Presenter get() {
        // Arguments are passed in the parameter order of provideAllPageListPresenter: content,
        // profile, publish, navigator, video progress, authentication, analytics. Every dependency
        // is fetched now rather than at construction. A scoped provider can hand back a shared
        // instance, while an unscoped one builds a new one on each call. checkNotNull turns a null
        // from the module into a NullPointerException carrying this message, rather than letting
        // null reach the injected fragment.
        return Preconditions.checkNotNull(
                module.provideAllPageListPresenter(contentManagerProvider.get(), profileManagerProvider.get(), publishManagerProvider.get(), navigatorProvider.get(), videoProgressRepositoryProvider.get(), authenticationManagerProvider.get(), analyticsTrackerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point for wiring code. It adds nothing beyond the constructor, so the same null
     * rules and argument order apply.
     */
    public static Factory<AllPageList.Presenter> create(AllPageListModule module, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<Navigator> navigatorProvider, Provider<VideoProgressRepository> videoProgressRepositoryProvider, Provider<Authentication.Manager> authenticationManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new AllPageListModule_ProvideAllPageListPresenterFactory(module, contentManagerProvider, profileManagerProvider, publishManagerProvider, navigatorProvider, videoProgressRepositoryProvider, authenticationManagerProvider, analyticsTrackerProvider);
    }
}
