/*
 * Fills the presenter and factory fields of a ProfileEditActivity for Dagger. The injector holds
 * one provider per field, and injectMembers asks each provider for a value and assigns it,
 * presenter first and then factory.
 */
package com.evtetec.datg.android.disneynow.profile.edit;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileEditActivity_MembersInjector implements MembersInjector<ProfileEditActivity> {

    private final Provider<ProfileEdit.Presenter> presenterProvider;
    private final Provider<AdapterItem.Factory> factoryProvider;

    public ProfileEditActivity_MembersInjector(Provider<ProfileEdit.Presenter> presenterProvider,
                                               Provider<AdapterItem.Factory> factoryProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert factoryProvider != null;
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<ProfileEditActivity> create( Provider<ProfileEdit.Presenter> presenterProvider,
                                                              Provider<AdapterItem.Factory> factoryProvider) {
        return new ProfileEditActivity_MembersInjector( presenterProvider, factoryProvider);
    }

    @Override
    public void injectMembers(ProfileEditActivity instance) {
        // A null activity is rejected with NullPointerException before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers again, so injecting twice assigns whatever they return on
        // that call rather than reusing earlier values.
        instance.presenter = presenterProvider.get();
        instance.factory = factoryProvider.get();
    }
}
