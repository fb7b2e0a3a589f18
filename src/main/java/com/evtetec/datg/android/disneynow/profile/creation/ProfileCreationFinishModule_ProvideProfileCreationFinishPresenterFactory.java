/*
 * Supplies the profile creation finish presenter to Dagger. The module and five providers are
 * fixed at construction, and each get call draws one value from every provider and passes them to
 * ProfileCreationFinishModule.provideProfileCreationFinishPresenter. The factory keeps no other
 * state and caches nothing, so instance sharing is decided by the providers supplied. Unlike the
 * avatar picker presenter, it takes no profile or context provider as input.
 */
package com.evtetec.datg.android.disneynow.profile.creation;

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileCreationFinishModule_ProvideProfileCreationFinishPresenterFactory
        implements Factory<ProfileCreation.Finish.Presenter> {
    private final ProfileCreationFinishModule module;

    private final Provider<DisneyMessages.Manager> messagesManagerProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<Content.Manager> contentManagerProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<Publish.Manager> publishManagerProvider;

    public ProfileCreationFinishModule_ProvideProfileCreationFinishPresenterFactory(
            ProfileCreationFinishModule module,
            Provider<DisneyMessages.Manager> messagesManagerProvider,
            Provider<Navigator> navigatorProvider,
            Provider<Content.Manager> contentManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<Publish.Manager> publishManagerProvider) {
        // These asserts take effect only with assertions enabled; otherwise a null provider is
        // stored and fails once get calls it.
        assert module != null;
        this.module = module;
        assert messagesManagerProvider != null;
        this.messagesManagerProvider = messagesManagerProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert contentManagerProvider != null;
        this.contentManagerProvider = contentManagerProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert publishManagerProvider != null;
        this.publishManagerProvider = publishManagerProvider;
    }

    @Override
    public ProfileCreation.Finish.Presenter get() {
        // Left-to-right evaluation queries the messages, navigator, content, analytics and publish
        // providers in that order. Analytics comes before publish here, the reverse of the avatar
        // picker presenter factory, so argument lists copied between them need care. A null result
        // from the module makes checkNotNull throw a NullPointerException.
        return Preconditions.checkNotNull(
                module.provideProfileCreationFinishPresenter(
                        messagesManagerProvider.get(),
                        navigatorProvider.get(),
                        contentManagerProvider.get(),
                        analyticsTrackerProvider.get(),
                        publishManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Takes the same arguments in the same order as the constructor and returns the instance typed
     * as Factory.
     */
    public static Factory<ProfileCreation.Finish.Presenter> create(
            ProfileCreationFinishModule module,
            Provider<DisneyMessages.Manager> messagesManagerProvider,
            Provider<Navigator> navigatorProvider,
            Provider<Content.Manager> contentManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<Publish.Manager> publishManagerProvider) {
        return new ProfileCreationFinishModule_ProvideProfileCreationFinishPresenterFactory(
                module,
                messagesManagerProvider,
                navigatorProvider,
                contentManagerProvider,
                analyticsTrackerProvider,
                publishManagerProvider);
    }
}
