/*
 * Fills the presenter field of a ProfileCreationFinishActivity for Dagger. The create method wraps
 * a presenter provider, and injectMembers pulls a presenter from that provider and assigns it to
 * the activity.
 */
package com.evtetec.datg.android.disneynow.profile.creation.finish;

import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileCreationFinishActivity_MembersInjector implements MembersInjector<ProfileCreationFinishActivity> {

    private final Provider<ProfileCreation.Finish.Presenter> presenterProvider;

    public ProfileCreationFinishActivity_MembersInjector(Provider<ProfileCreation.Finish.Presenter> presenterProvider) {
        // The assert checks only when assertions are enabled at run time; otherwise a null
        // provider is kept and fails later in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ProfileCreationFinishActivity> create( Provider<ProfileCreation.Finish.Presenter> presenterProvider) {
        return new ProfileCreationFinishActivity_MembersInjector( presenterProvider);
    }

    @Override
    public void injectMembers(ProfileCreationFinishActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
