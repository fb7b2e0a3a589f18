/*
 * Supplies AdapterItem.Factory objects for Dagger by passing a presenter from its provider to
 * ProfileEditModule.provideAdapterItemFactory. The create method and the constructor only store
 * the module and the provider, and each get call does the work.
 */
package com.evtetec.datg.android.disneynow.profile.edit;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileEditModule_ProvideAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
    private final ProfileEditModule module;
    private final Provider<ProfileEdit.Presenter> presenterProvider;

    public ProfileEditModule_ProvideAdapterItemFactoryFactory(ProfileEditModule module,
                                                              Provider<ProfileEdit.Presenter> presenterProvider) {
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AdapterItem.Factory get() {
        // The presenter is fetched on every get, and a null result from the module method throws
        // NullPointerException with the given message instead of reaching the caller.
        return Preconditions.checkNotNull(
                module.provideAdapterItemFactory(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdapterItem.Factory> create(ProfileEditModule module,
                                                      Provider<ProfileEdit.Presenter> presenterProvider) {
        return new ProfileEditModule_ProvideAdapterItemFactoryFactory(module, presenterProvider);
    }
}
