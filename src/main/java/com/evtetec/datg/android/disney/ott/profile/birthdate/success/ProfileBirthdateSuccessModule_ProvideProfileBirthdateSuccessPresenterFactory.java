/*
 * Hands Dagger the birthdate success presenter by taking one value from each of seven dependency
 * providers and passing them, in a fixed order, to the module's presenter method. The module and
 * providers are captured at construction, and nothing is resolved until get is called. Each get
 * asks every provider again and calls the module method anew. The static helper turns a null
 * presenter into a NullPointerException carrying a fixed message, so a bad module fails during
 * injection rather than later inside the activity.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate.success;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccess;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessPresenterFactory implements Factory<ProfileBirthdateSuccess.Presenter> {
    /**
     * Module whose provides method actually builds the presenter; it is kept so the static helper
     * can be called with it on every get.
     */
    private final ProfileBirthdateSuccessModule module;
    /**
     * The providers are stored unresolved and none is queried until get, so building this factory
     * triggers no dependency lookups.
     */
    private final Provider<DisneyMessages.Manager> messagesManagerProvider;
    private final Provider<Disney.Navigator> navigatorProvider;
    private final Provider<Content.Manager> contentManagerProvider;
    private final Provider<Profile.Manager> profileManagerProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<Publish.Manager> publishManagerProvider;
    private final Provider<LiveChannelManager> liveChannelManagerProvider;

    /**
     * Only stores references; no provider is called here.
     */
    public ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessPresenterFactory(ProfileBirthdateSuccessModule module, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<Disney.Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<LiveChannelManager> liveChannelManagerProvider) {
        this.module = module;
        this.messagesManagerProvider = messagesManagerProvider;
        this.navigatorProvider = navigatorProvider;
        this.contentManagerProvider = contentManagerProvider;
        this.profileManagerProvider = profileManagerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.publishManagerProvider = publishManagerProvider;
        this.liveChannelManagerProvider = liveChannelManagerProvider;
    }

    @Override
    public ProfileBirthdateSuccess.Presenter get() {
        // Resolves the providers in the module method's parameter order: messages, navigator,
        // content, profile, analytics, publish, then live channel. Every type differs, so a
        // mismatched order would not compile.
        return provideProfileBirthdateSuccessPresenter(module, messagesManagerProvider.get(), navigatorProvider.get(), contentManagerProvider.get(), profileManagerProvider.get(), analyticsTrackerProvider.get(), publishManagerProvider.get(), liveChannelManagerProvider.get());
    }

    /**
     * Static builder equivalent to the constructor, so callers can wire the factory without naming
     * its constructor.
     */
    public static ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessPresenterFactory create(ProfileBirthdateSuccessModule module, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<Disney.Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<LiveChannelManager> liveChannelManagerProvider) {
        return new ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessPresenterFactory(module, messagesManagerProvider, navigatorProvider, contentManagerProvider, profileManagerProvider, analyticsTrackerProvider, publishManagerProvider, liveChannelManagerProvider);
    }

    /**
     * Works without a factory instance when the dependencies are already resolved; a null instance
     * makes the call throw before anything is built.
     */
    public static ProfileBirthdateSuccess.Presenter provideProfileBirthdateSuccessPresenter(ProfileBirthdateSuccessModule instance, DisneyMessages.Manager messagesManager, Disney.Navigator navigator, Content.Manager contentManager, Profile.Manager profileManager, AnalyticsTracker analyticsTracker, Publish.Manager publishManager, LiveChannelManager liveChannelManager) {
        // Because the module method is not marked nullable, a null result raises a
        // NullPointerException with the quoted message instead of reaching the activity.
        return Preconditions.checkNotNull(instance.provideProfileBirthdateSuccessPresenter(messagesManager, navigator, contentManager, profileManager, analyticsTracker, publishManager, liveChannelManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
