/*
 * Supplies the finish step's view provider for Dagger by calling the module's no-argument provide
 * method. It rejects a null result.
 */
package com.evtetec.datg.android.disney.ott.profile.creation;

import com.evtetec.datg.android.disney.profile.creation.ProfileCreation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileCreationFinishModule_ProvideProfileCreationFinishViewProviderFactory
        implements Factory<ProfileCreation.Finish.ViewProvider> {
    private final ProfileCreationFinishModule module;

    public ProfileCreationFinishModule_ProvideProfileCreationFinishViewProviderFactory(
            ProfileCreationFinishModule module) {
        this.module = module;
    }

    @Override
    public ProfileCreation.Finish.ViewProvider get() {
        // This binding has no dependencies, so get() just delegates to the static method with the
        // stored module, calling the module each time.
        return provideProfileCreationFinishViewProvider(module);
    }

    public static ProfileCreationFinishModule_ProvideProfileCreationFinishViewProviderFactory
            create(ProfileCreationFinishModule module) {
        return new ProfileCreationFinishModule_ProvideProfileCreationFinishViewProviderFactory(
                module);
    }

    public static ProfileCreation.Finish.ViewProvider provideProfileCreationFinishViewProvider(
            ProfileCreationFinishModule instance) {
        // A null from the module method causes a NullPointerException with this message, since the
        // binding is not nullable.
        return Preconditions.checkNotNull(instance.provideProfileCreationFinishViewProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
