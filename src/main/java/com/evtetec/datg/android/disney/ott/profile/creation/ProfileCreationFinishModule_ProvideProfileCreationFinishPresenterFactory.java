/*
 * Builds the finish-step presenter for Dagger by resolving seven dependency providers and passing
 * their values, along with the module, to the module's presenter method. The generated graph calls
 * create() once with the module and providers. It then calls get() each time a presenter is
 * needed. The static provide method is a second entry point that takes ready-made instances
 * instead of providers. Both paths end in the same null check, so a null from the module fails
 * immediately rather than reaching the activity.
 */
package com.evtetec.datg.android.disney.ott.profile.creation;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.profile.creation.ProfileCreation;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() call resolves every provider again and calls the module again, so this factory holds
 * no instance between calls.
 */
public final class ProfileCreationFinishModule_ProvideProfileCreationFinishPresenterFactory
        implements Factory<ProfileCreation.Finish.Presenter> {
    /**
     * The module instance whose provide method actually constructs the presenter; it is held so
     * each get() can call it.
     */
    private final ProfileCreationFinishModule module;

    private final Provider<DisneyMessages.Manager> messagesManagerProvider;

    private final Provider<Disney.Navigator> navigatorProvider;

    private final Provider<Content.Manager> contentManagerProvider;

    private final Provider<Profile.Manager> profileManagerProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<Publish.Manager> publishManagerProvider;

    private final Provider<LiveChannelManager> liveChannelManagerProvider;

    /**
     * The constructor only stores the module and the providers and resolves nothing, so a provider
     * is first touched when get() runs.
     */
    public ProfileCreationFinishModule_ProvideProfileCreationFinishPresenterFactory(
            ProfileCreationFinishModule module,
            Provider<DisneyMessages.Manager> messagesManagerProvider,
            Provider<Disney.Navigator> navigatorProvider,
            Provider<Content.Manager> contentManagerProvider,
            Provider<Profile.Manager> profileManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<Publish.Manager> publishManagerProvider,
            Provider<LiveChannelManager> liveChannelManagerProvider) {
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
    public ProfileCreation.Finish.Presenter get() {
        // The providers are resolved in the order of the module method's parameters: messages,
        // navigator, content, profile, tracker, publish, live channel. Each type is distinct, so a
        // wrong order would not compile.
        return provideProfileCreationFinishPresenter(
                module,
                messagesManagerProvider.get(),
                navigatorProvider.get(),
                contentManagerProvider.get(),
                profileManagerProvider.get(),
                analyticsTrackerProvider.get(),
                publishManagerProvider.get(),
                liveChannelManagerProvider.get());
    }

    /**
     * Static factory with the same arguments as the constructor; it does no extra work beyond
     * constructing.
     */
    public static ProfileCreationFinishModule_ProvideProfileCreationFinishPresenterFactory create(
            ProfileCreationFinishModule module,
            Provider<DisneyMessages.Manager> messagesManagerProvider,
            Provider<Disney.Navigator> navigatorProvider,
            Provider<Content.Manager> contentManagerProvider,
            Provider<Profile.Manager> profileManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<Publish.Manager> publishManagerProvider,
            Provider<LiveChannelManager> liveChannelManagerProvider) {
        return new ProfileCreationFinishModule_ProvideProfileCreationFinishPresenterFactory(
                module,
                messagesManagerProvider,
                navigatorProvider,
                contentManagerProvider,
                profileManagerProvider,
                analyticsTrackerProvider,
                publishManagerProvider,
                liveChannelManagerProvider);
    }

    /**
     * Lets callers that already hold the dependency instances get a presenter without going
     * through providers, and with the same null check.
     */
    public static ProfileCreation.Finish.Presenter provideProfileCreationFinishPresenter(
            ProfileCreationFinishModule instance,
            DisneyMessages.Manager messagesManager,
            Disney.Navigator navigator,
            Content.Manager contentManager,
            Profile.Manager profileManager,
            AnalyticsTracker tracker,
            Publish.Manager publishManager,
            LiveChannelManager liveChannelManager) {
        // Dagger's Preconditions.checkNotNull throws a NullPointerException carrying this message
        // if the module returns null, because the binding is not marked nullable.
        return Preconditions.checkNotNull(instance.provideProfileCreationFinishPresenter(messagesManager, navigator,
                contentManager,
                profileManager,
                tracker,
                publishManager,
                liveChannelManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
