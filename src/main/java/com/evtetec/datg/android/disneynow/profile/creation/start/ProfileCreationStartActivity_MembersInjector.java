/*
 * Sets the presenter of a ProfileCreationStartActivity for Dagger. The injector stores one
 * presenter provider, and each injectMembers call asks that provider for a presenter and writes it
 * into the activity's field.
 */
package com.evtetec.datg.android.disneynow.profile.creation.start;

import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileCreationStartActivity_MembersInjector implements MembersInjector<ProfileCreationStartActivity> {

    private final Provider<ProfileCreation.Start.Presenter> presenterProvider;

    public ProfileCreationStartActivity_MembersInjector(Provider<ProfileCreation.Start.Presenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ProfileCreationStartActivity> create( Provider<ProfileCreation.Start.Presenter> presenterProvider) {
        return new ProfileCreationStartActivity_MembersInjector( presenterProvider);
    }

    @Override
    public void injectMembers(ProfileCreationStartActivity instance) {
        // A null activity is rejected with NullPointerException before the provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
