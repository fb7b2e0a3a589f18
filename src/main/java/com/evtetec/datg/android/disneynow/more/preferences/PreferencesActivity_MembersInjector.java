/*
 * Dagger members injector that fills PreferencesActivity.presenter. injectMembers pulls one
 * presenter from the provider per call and hands it to injectPresenter, which assigns the field
 * directly.
 */
package com.evtetec.datg.android.disneynow.more.preferences;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PreferencesActivity_MembersInjector implements MembersInjector<PreferencesActivity> {
    private final Provider<Preferences.Presenter> presenterProvider;

    public PreferencesActivity_MembersInjector(
            Provider<Preferences.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PreferencesActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<PreferencesActivity> create(
            Provider<Preferences.Presenter> presenterProvider) {
        return new PreferencesActivity_MembersInjector(presenterProvider);
    }

    @InjectedFieldSignature("com.evtetec.datg.android.disneynow.more.preferences.PreferencesActivity.presenter")
    public static void injectPresenter(PreferencesActivity instance, Preferences.Presenter presenter) {
        // Because of this direct assignment the field cannot be private, and because it runs on an
        // existing instance the activity must not read presenter before injection.
        instance.presenter = presenter;
    }
}
