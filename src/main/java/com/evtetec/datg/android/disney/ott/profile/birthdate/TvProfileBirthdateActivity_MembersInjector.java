/*
 * Fills the injected fields of TvProfileBirthdateActivity from three providers. The view provider
 * and the presenter are set through the static helpers of
 * ProfileBirthdateActivity_MembersInjector, which reuses that injector's handling of those two
 * fields. The messages manager is assigned here directly.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate;

import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.profile.birthdate.Birthdate;
import com.evtetec.datg.android.disney.profile.birthdate.ProfileBirthdateActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TvProfileBirthdateActivity_MembersInjector implements MembersInjector<TvProfileBirthdateActivity> {
    private final Provider<Birthdate.ViewProvider> profileViewProvider;

    private final Provider<Birthdate.Presenter> presenterProvider;

    private final Provider<DisneyMessages.Manager> messagesManagerProvider;

    public TvProfileBirthdateActivity_MembersInjector(
            Provider<Birthdate.ViewProvider> profileViewProvider,
            Provider<Birthdate.Presenter> presenterProvider,
            Provider<DisneyMessages.Manager> messagesManagerProvider) {
        this.profileViewProvider = profileViewProvider;
        this.presenterProvider = presenterProvider;
        this.messagesManagerProvider = messagesManagerProvider;
    }

    @Override
    public void injectMembers(TvProfileBirthdateActivity instance) {
        // Sets the view provider, then the presenter, then the messages manager, pulling a value
        // from each provider on every call. A provider that throws leaves the later fields unset.
        ProfileBirthdateActivity_MembersInjector.injectProfileViewProvider(instance, profileViewProvider.get());
        ProfileBirthdateActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
        injectMessagesManager(instance, messagesManagerProvider.get());
    }

    public static MembersInjector<TvProfileBirthdateActivity> create(
            Provider<Birthdate.ViewProvider> profileViewProvider,
            Provider<Birthdate.Presenter> presenterProvider,
            Provider<DisneyMessages.Manager> messagesManagerProvider) {
        return new TvProfileBirthdateActivity_MembersInjector(profileViewProvider, presenterProvider, messagesManagerProvider);
    }

    /**
     * Assigns the field directly, so TvProfileBirthdateActivity.messagesManager must be visible
     * from this package. The annotation records which field this method targets.
     */
    @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.profile.birthdate.TvProfileBirthdateActivity.messagesManager")
    public static void injectMessagesManager(TvProfileBirthdateActivity instance,
            DisneyMessages.Manager messagesManager) {
        instance.messagesManager = messagesManager;
    }
}
