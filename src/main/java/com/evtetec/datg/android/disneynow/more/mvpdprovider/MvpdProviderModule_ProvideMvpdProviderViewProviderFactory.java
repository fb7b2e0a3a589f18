/*
 * Dagger factory for MvpdProvider.ViewProvider that delegates to
 * MvpdProviderModule.provideMvpdProviderViewProvider. Both get() and the static helper go through
 * the same null check, and create() only calls the constructor.
 */
package com.evtetec.datg.android.disneynow.more.mvpdprovider;

import com.evtetec.datg.android.disney.mvpdprovider.MvpdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MvpdProviderModule_ProvideMvpdProviderViewProviderFactory implements Factory<MvpdProvider.ViewProvider> {
    private final MvpdProviderModule module;

    public MvpdProviderModule_ProvideMvpdProviderViewProviderFactory(MvpdProviderModule module) {
        this.module = module;
    }

    @Override
    public MvpdProvider.ViewProvider get() {
        return provideMvpdProviderViewProvider(module);
    }

    public static MvpdProviderModule_ProvideMvpdProviderViewProviderFactory create(MvpdProviderModule module) {
        return new MvpdProviderModule_ProvideMvpdProviderViewProviderFactory(module);
    }

    /**
     * Needs no dependencies beyond the module; a null from the module raises a
     * NullPointerException with the message below.
     */
    public static MvpdProvider.ViewProvider provideMvpdProviderViewProvider(MvpdProviderModule module) {
        return Preconditions.checkNotNull(
                module.provideMvpdProviderViewProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
