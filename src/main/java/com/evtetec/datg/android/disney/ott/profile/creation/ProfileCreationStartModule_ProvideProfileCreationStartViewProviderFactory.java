/*
 * Supplies the start step's view provider for Dagger by delegating to the module's no-argument
 * provide method. A null result is rejected.
 */
package com.evtetec.datg.android.disney.ott.profile.creation;

import com.evtetec.datg.android.disney.profile.creation.ProfileCreation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileCreationStartModule_ProvideProfileCreationStartViewProviderFactory
        implements Factory<ProfileCreation.Start.ViewProvider> {
    private final ProfileCreationStartModule module;

    public ProfileCreationStartModule_ProvideProfileCreationStartViewProviderFactory(
            ProfileCreationStartModule module) {
        this.module = module;
    }

    @Override
    public ProfileCreation.Start.ViewProvider get() {
        // With no dependencies to resolve, get() only forwards the stored module to the static
        // method. The module is called again on each get().
        return provideProfileCreationStartViewProvider(module);
    }

    public static ProfileCreationStartModule_ProvideProfileCreationStartViewProviderFactory create(
            ProfileCreationStartModule module) {
        return new ProfileCreationStartModule_ProvideProfileCreationStartViewProviderFactory(
                module);
    }

    public static ProfileCreation.Start.ViewProvider
            provideProfileCreationStartViewProvider(
            ProfileCreationStartModule instance) {
        // Throws a NullPointerException with this message if the module returns null, since the
        // binding is not declared nullable.
        return Preconditions.checkNotNull(instance.provideProfileCreationStartViewProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
