/*
 * Supplies Birthdate.Presenter by taking seven collaborators from their providers and passing them
 * to ProfileBirthdateModule.provideProfileBirthdatePresenter. Building the factory, through the
 * constructor or create(), only stores the module and the providers, and nothing is resolved until
 * get(). Each get() resolves every provider and calls the module once, with no caching at this
 * level. The static provide method rejects a null result, so callers of get() never receive null.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.profile.birthdate.Birthdate;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileBirthdateModule_ProvideProfileBirthdatePresenterFactory implements Factory<Birthdate.Presenter> {
    private final ProfileBirthdateModule module;

    private final Provider<Profile.Manager> profileManagerProvider;

    /**
     * ProfileBirthdateModule also provides this type itself, through
     * provideProfileResiliencyManager.
     */
    private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;

    /**
     * This is a DisneyMessages.Manager, unlike the Messages.Manager that the resiliency manager
     * factory takes.
     */
    private final Provider<DisneyMessages.Manager> messagesManagerProvider;

    private final Provider<Disney.Navigator> navigatorProvider;

    private final Provider<Content.Manager> contentManagerProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<Publish.Manager> publishManagerProvider;

    /**
     * Only stores references, so creating this factory does not create any manager, navigator or
     * tracker.
     */
    public ProfileBirthdateModule_ProvideProfileBirthdatePresenterFactory(
            ProfileBirthdateModule module,
            Provider<Profile.Manager> profileManagerProvider,
            Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
            Provider<DisneyMessages.Manager> messagesManagerProvider,
            Provider<Disney.Navigator> navigatorProvider,
            Provider<Content.Manager> contentManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<Publish.Manager> publishManagerProvider) {
        this.module = module;
        this.profileManagerProvider = profileManagerProvider;
        this.profileResiliencyManagerProvider = profileResiliencyManagerProvider;
        this.messagesManagerProvider = messagesManagerProvider;
        this.navigatorProvider = navigatorProvider;
        this.contentManagerProvider = contentManagerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.publishManagerProvider = publishManagerProvider;
    }

    @Override
    public Birthdate.Presenter get() {
        // Arguments are evaluated left to right, so the profile manager is resolved first and the
        // publish manager last. If any provider throws, the later providers and the module method
        // are not called.
        return provideProfileBirthdatePresenter(module, profileManagerProvider.get(), profileResiliencyManagerProvider.get(), messagesManagerProvider.get(), navigatorProvider.get(), contentManagerProvider.get(), analyticsTrackerProvider.get(), publishManagerProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the same eight arguments in the same order.
     */
    public static ProfileBirthdateModule_ProvideProfileBirthdatePresenterFactory create(
            ProfileBirthdateModule module,
            Provider<Profile.Manager> profileManagerProvider,
            Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
            Provider<DisneyMessages.Manager> messagesManagerProvider,
            Provider<Disney.Navigator> navigatorProvider,
            Provider<Content.Manager> contentManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<Publish.Manager> publishManagerProvider) {
        return new ProfileBirthdateModule_ProvideProfileBirthdatePresenterFactory(module, profileManagerProvider, profileResiliencyManagerProvider, messagesManagerProvider, navigatorProvider, contentManagerProvider, analyticsTrackerProvider, publishManagerProvider);
    }

    /**
     * Can be called without a factory instance when the collaborators are already resolved, and
     * forwards them unchanged and in order to the module.
     */
    public static Birthdate.Presenter provideProfileBirthdatePresenter(
            ProfileBirthdateModule instance,
            Profile.Manager profileManager,
            ProfileResiliency.Manager profileResiliencyManager,
            DisneyMessages.Manager messagesManager,
            Disney.Navigator navigator,
            Content.Manager contentManager,
            AnalyticsTracker analyticsTracker,
            Publish.Manager publishManager) {
        // checkNotNull throws NullPointerException with this message if the module returns null,
        // so a presenter from this factory is never null.
        return Preconditions.checkNotNull(instance.provideProfileBirthdatePresenter(profileManager, profileResiliencyManager, messagesManager, navigator, contentManager, analyticsTracker, publishManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
