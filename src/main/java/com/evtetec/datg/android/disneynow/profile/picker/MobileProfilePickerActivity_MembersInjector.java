/*
 * Fills the injectable fields of a MobileProfilePickerActivity from four providers held by one
 * injector instance. injectMembers pulls a value from each provider on every call. It hands the
 * first three values to the ProfilePickerActivity_MembersInjector helpers, so the base-class
 * fields are set by the same routine the parent activity uses. Only the mobile presenter is
 * assigned in this class. The static create and injectMobilePresenter methods let callers build an
 * injector, or set that one field, without going through injectMembers.
 */
package com.evtetec.datg.android.disneynow.profile.picker;

import com.evtetec.datg.android.disney.profile.picker.ProfilePicker;
import com.evtetec.datg.android.disney.profile.picker.ProfilePickerActivity_MembersInjector;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MobileProfilePickerActivity_MembersInjector implements MembersInjector<MobileProfilePickerActivity> {

    /**
     * There is one provider per injected field, and each is queried once per injectMembers call.
     * Whether the activity gets a shared or a new object depends on how each provider is bound.
     */
    private final Provider<ProfilePicker.Presenter> presenterProvider;
    private final Provider<AdapterItem.Factory> factoryProvider;
    private final Provider<ProfilePicker.ViewProvider> viewProvider;
    private final Provider<MobileProfilePicker.Presenter> mobilePresenterProvider;

    public MobileProfilePickerActivity_MembersInjector(Provider<ProfilePicker.Presenter> presenterProvider,
            Provider<AdapterItem.Factory> factoryProvider, Provider<ProfilePicker.ViewProvider> viewProvider,
            Provider<MobileProfilePicker.Presenter> mobilePresenterProvider) {
        this.presenterProvider = presenterProvider;
        this.factoryProvider = factoryProvider;
        this.viewProvider = viewProvider;
        this.mobilePresenterProvider = mobilePresenterProvider;
    }

    @Override
    public void injectMembers(MobileProfilePickerActivity instance) {
        // The base-class fields are set first, then the subclass field. If a provider throws,
        // injection stops partway and the fields set before it keep their values.
        ProfilePickerActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
        ProfilePickerActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
        ProfilePickerActivity_MembersInjector.injectViewProvider(instance, viewProvider.get());
        injectMobilePresenter(instance, mobilePresenterProvider.get());
    }

    public static MembersInjector<MobileProfilePickerActivity> create(
            Provider<ProfilePicker.Presenter> presenterProvider, Provider<AdapterItem.Factory> factoryProvider,
            Provider<ProfilePicker.ViewProvider> viewProvider,
            Provider<MobileProfilePicker.Presenter> mobilePresenterProvider) {
        return new MobileProfilePickerActivity_MembersInjector(presenterProvider, factoryProvider, viewProvider,
                mobilePresenterProvider);
    }

    @InjectedFieldSignature("com.evtetec.datg.android.disneynow.profile.picker.MobileProfilePickerActivity.mobilePresenter")
    public static void injectMobilePresenter(MobileProfilePickerActivity instance,
            MobileProfilePicker.Presenter mobilePresenter) {
        // This is a plain field write, so the field must stay reachable from this package.
        // Renaming it breaks this line and the field path in the annotation above.
        instance.mobilePresenter = mobilePresenter;
    }
}
