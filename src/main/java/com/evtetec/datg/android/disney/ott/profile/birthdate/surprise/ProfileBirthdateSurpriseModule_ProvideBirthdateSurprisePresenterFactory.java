/*
 * Hands Dagger the birthdate surprise presenter by taking one value from each of six dependency
 * providers and passing them, in a fixed order, to the module's presenter method. Unlike the
 * success screen, no live channel manager is involved. Providers are captured at construction and
 * resolved only inside get, which calls the module method anew each time. A null presenter is
 * turned into a NullPointerException with a fixed message during injection.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate.surprise;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurprise;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileBirthdateSurpriseModule_ProvideBirthdateSurprisePresenterFactory implements Factory<ProfileBirthdateSurprise.Presenter> {
    /**
     * Module whose provides method builds the presenter; it is kept so the static helper can be
     * called with it on every get.
     */
    private final ProfileBirthdateSurpriseModule module;
    /**
     * Provider fields are kept unresolved, so building this factory performs no dependency
     * lookups.
     */
    private final Provider<Profile.Manager> profileManagerProvider;
    private final Provider<Disney.Navigator> navigatorProvider;
    private final Provider<Content.Manager> contentManagerProvider;
    private final Provider<AnalyticsTracker> analyticstrackerProvider;
    private final Provider<Publish.Manager> publishManagerProvider;
    private final Provider<DisneyMessages.Manager> messagesManagerProvider;

    public ProfileBirthdateSurpriseModule_ProvideBirthdateSurprisePresenterFactory(ProfileBirthdateSurpriseModule module, Provider<Profile.Manager> profileManagerProvider, Provider<Disney.Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider, Provider<AnalyticsTracker> analyticstrackerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<DisneyMessages.Manager> messagesManagerProvider) {
        this.module = module;
        this.profileManagerProvider = profileManagerProvider;
        this.navigatorProvider = navigatorProvider;
        this.contentManagerProvider = contentManagerProvider;
        this.analyticstrackerProvider = analyticstrackerProvider;
        this.publishManagerProvider = publishManagerProvider;
        this.messagesManagerProvider = messagesManagerProvider;
    }

    @Override
    public ProfileBirthdateSurprise.Presenter get() {
        // Resolves the providers in the module method's parameter order: profile, navigator,
        // content, analytics, publish, then messages. Every type differs, so a swapped order would
        // not compile.
        return provideBirthdateSurprisePresenter(module, profileManagerProvider.get(), navigatorProvider.get(), contentManagerProvider.get(), analyticstrackerProvider.get(), publishManagerProvider.get(), messagesManagerProvider.get());
    }

    /**
     * Static builder equivalent to the constructor.
     */
    public static ProfileBirthdateSurpriseModule_ProvideBirthdateSurprisePresenterFactory create(ProfileBirthdateSurpriseModule module, Provider<Profile.Manager> profileManagerProvider, Provider<Disney.Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider, Provider<AnalyticsTracker> analyticstrackerProvider, Provider<Publish.Manager> publishManagerProvider, Provider<DisneyMessages.Manager> messagesManagerProvider) {
        return new ProfileBirthdateSurpriseModule_ProvideBirthdateSurprisePresenterFactory(module, profileManagerProvider, navigatorProvider, contentManagerProvider, analyticstrackerProvider, publishManagerProvider, messagesManagerProvider);
    }

    /**
     * Works without a factory instance when the dependencies are already resolved; a null instance
     * throws before the presenter is built.
     */
    public static ProfileBirthdateSurprise.Presenter provideBirthdateSurprisePresenter(ProfileBirthdateSurpriseModule instance, Profile.Manager profileManager, Disney.Navigator navigator, Content.Manager contentManager, AnalyticsTracker analyticstracker, Publish.Manager publishManager, DisneyMessages.Manager messagesManager) {
        // Because the module method is not marked nullable, a null result raises a
        // NullPointerException with the quoted message.
        return Preconditions.checkNotNull(instance.provideBirthdateSurprisePresenter(profileManager, navigator, contentManager, analyticstracker, publishManager, messagesManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
