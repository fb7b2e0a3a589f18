/*
 * Fills the injectable fields of a MobileProfileBirthdateActivity from four Dagger providers.
 * injectMembers first sets the two fields the activity inherits from the base birthdate activity,
 * using that class's injector. It then sets the mobile presenter and messages manager through the
 * static helpers here. Each call to injectMembers calls get() once on every provider.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate;

import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.profile.birthdate.Birthdate;
import com.evtetec.datg.android.disney.profile.birthdate.ProfileBirthdateActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MobileProfileBirthdateActivity_MembersInjector implements MembersInjector<MobileProfileBirthdateActivity> {
    /**
     * Providers are stored rather than their values, so no dependency is obtained until
     * injectMembers runs.
     */
    private final Provider<Birthdate.ViewProvider> profileViewProvider;

    private final Provider<Birthdate.Presenter> presenterProvider;

    /**
     * Supplies the mobile-only presenter. It is a different type from the Birthdate.Presenter that
     * presenterProvider supplies, and the activity receives both.
     */
    private final Provider<MobileBirthdate.Presenter> mobilePresenterProvider;

    private final Provider<DisneyMessages.Manager> messagesManagerProvider;

    public MobileProfileBirthdateActivity_MembersInjector(
            Provider<Birthdate.ViewProvider> profileViewProvider,
            Provider<Birthdate.Presenter> presenterProvider,
            Provider<MobileBirthdate.Presenter> mobilePresenterProvider,
            Provider<DisneyMessages.Manager> messagesManagerProvider) {
        this.profileViewProvider = profileViewProvider;
        this.presenterProvider = presenterProvider;
        this.mobilePresenterProvider = mobilePresenterProvider;
        this.messagesManagerProvider = messagesManagerProvider;
    }

    @Override
    public void injectMembers(MobileProfileBirthdateActivity instance) {
        // The inherited fields are assigned first, through the base class's static injector
        // methods, so this class does not touch the base activity's fields directly.
        ProfileBirthdateActivity_MembersInjector.injectProfileViewProvider(instance, profileViewProvider.get());
        ProfileBirthdateActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
        // The subclass's own fields come second, through the static helpers below.
        injectMobilePresenter(instance, mobilePresenterProvider.get());
        injectMessagesManager(instance, messagesManagerProvider.get());
    }

    /**
     * Static factory equivalent to the constructor; it takes the four providers in the same order.
     */
    public static MembersInjector<MobileProfileBirthdateActivity> create(
            Provider<Birthdate.ViewProvider> profileViewProvider,
            Provider<Birthdate.Presenter> presenterProvider,
            Provider<MobileBirthdate.Presenter> mobilePresenterProvider,
            Provider<DisneyMessages.Manager> messagesManagerProvider) {
        return new MobileProfileBirthdateActivity_MembersInjector(profileViewProvider,
                presenterProvider, mobilePresenterProvider, messagesManagerProvider);
    }

    /**
     * Writes the field directly, so messagesManager must be visible to this package in
     * MobileProfileBirthdateActivity. The annotation records which field this method fills.
     */
    @InjectedFieldSignature("com.evtetec.datg.android.disneynow.profile.birthdate.MobileProfileBirthdateActivity.messagesManager")
    public static void injectMessagesManager(
            MobileProfileBirthdateActivity instance,
            DisneyMessages.Manager messagesManager) {
        instance.messagesManager = messagesManager;
    }

    /**
     * Writes mobilePresenter directly in the same way. The value is the MobileBirthdate.Presenter,
     * not the base presenter set in injectMembers.
     */
    @InjectedFieldSignature("com.evtetec.datg.android.disneynow.profile.birthdate.MobileProfileBirthdateActivity.mobilePresenter")
    public static void injectMobilePresenter(
            MobileProfileBirthdateActivity instance,
            MobileBirthdate.Presenter mobilePresenter) {
        instance.mobilePresenter = mobilePresenter;
    }
}
