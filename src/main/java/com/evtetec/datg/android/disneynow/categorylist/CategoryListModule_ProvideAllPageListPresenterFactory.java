/*
 * Supplies the CategoryList.Presenter to the Dagger graph by calling CategoryListModule's
 * provideAllPageListPresenter. The constructor stores the module and ten providers; get() resolves
 * each provider and forwards the values, together with the module, to the static helper. The
 * helper calls the module and rejects a null presenter with a NullPointerException. No presenter
 * is kept between calls, so each get() returns whatever the module builds at that moment.
 */
package com.evtetec.datg.android.disneynow.categorylist;

import com.evtetec.datg.android.disney.categorylist.CategoryList;
import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryListModule_ProvideAllPageListPresenterFactory implements Factory<CategoryList.Presenter> {
    /**
     * Every get() delegates to this single module instance.
     */
    private final CategoryListModule module;

    private final Provider<Content.Manager> contentManagerProvider;

    private final Provider<Profile.Manager> profileManagerProvider;

    private final Provider<Publish.Manager> publishManagerProvider;

    private final Provider<Disney.Navigator> navigatorProvider;

    private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

    private final Provider<Authentication.Manager> authManagerProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<DisneyMessages.Manager> messagesManagerProvider;

    private final Provider<LiveChannelManager> liveChannelManagerProvider;

    /**
     * Forwarded unchanged as the appBuildNumber argument, the same way the adapter item factory
     * receives its build number.
     */
    private final Provider<String> appBuildNumberProvider;

    public CategoryListModule_ProvideAllPageListPresenterFactory(CategoryListModule module, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<Disney.Navigator> navigatorProvider, Provider<VideoProgressRepository> videoProgressRepositoryProvider, Provider<Authentication.Manager> authManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<LiveChannelManager> liveChannelManagerProvider, Provider<String> appBuildNumberProvider) {
        this.module = module;
        this.contentManagerProvider = contentManagerProvider;
        this.profileManagerProvider = profileManagerProvider;
        this.publishManagerProvider = publishManagerProvider;
        this.navigatorProvider = navigatorProvider;
        this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
        this.authManagerProvider = authManagerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.messagesManagerProvider = messagesManagerProvider;
        this.liveChannelManagerProvider = liveChannelManagerProvider;
        this.appBuildNumberProvider = appBuildNumberProvider;
    }

    /**
     * Provider.get() calls run in argument order, from content manager to build number. Any work
     * done while resolving an earlier dependency therefore finishes before the later ones are
     * requested. Nothing is cached, so repeated calls can return different presenters unless the
     * providers or the module return shared instances.
     */
    @Override
    public CategoryList.Presenter get() {
        return provideAllPageListPresenter(module, contentManagerProvider.get(), profileManagerProvider.get(), publishManagerProvider.get(), navigatorProvider.get(), videoProgressRepositoryProvider.get(), authManagerProvider.get(), analyticsTrackerProvider.get(), messagesManagerProvider.get(), liveChannelManagerProvider.get(), appBuildNumberProvider.get());
    }

    /**
     * Static entry point that takes the same arguments as the constructor and only instantiates.
     */
    public static CategoryListModule_ProvideAllPageListPresenterFactory create(CategoryListModule module, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<Disney.Navigator> navigatorProvider, Provider<VideoProgressRepository> videoProgressRepositoryProvider, Provider<Authentication.Manager> authManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<LiveChannelManager> liveChannelManagerProvider, Provider<String> appBuildNumberProvider) {
        return new CategoryListModule_ProvideAllPageListPresenterFactory(module, contentManagerProvider, profileManagerProvider, publishManagerProvider, navigatorProvider, videoProgressRepositoryProvider, authManagerProvider, analyticsTrackerProvider, messagesManagerProvider, liveChannelManagerProvider, appBuildNumberProvider);
    }

    /**
     * Usable without Providers when the caller already holds all ten dependencies. The null check
     * makes a module that returns null fail immediately with a fixed message.
     */
    public static CategoryList.Presenter provideAllPageListPresenter(CategoryListModule instance, Content.Manager contentManager, Profile.Manager profileManager, Publish.Manager publishManager, Disney.Navigator navigator, VideoProgressRepository videoProgressRepository, Authentication.Manager authManager, AnalyticsTracker analyticsTracker, DisneyMessages.Manager messagesManager, LiveChannelManager liveChannelManager, String appBuildNumber) {
        return Preconditions.checkNotNull(instance.provideAllPageListPresenter(contentManager, profileManager, publishManager, navigator, videoProgressRepository, authManager, analyticsTracker, messagesManager, liveChannelManager, appBuildNumber), "Cannot return null from a non-@Nullable @Provides method");
    }
}
