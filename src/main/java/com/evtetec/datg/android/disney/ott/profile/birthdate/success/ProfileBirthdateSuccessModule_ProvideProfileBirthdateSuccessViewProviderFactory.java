/*
 * Hands Dagger the TV birthdate success view provider by delegating to the module's no-argument
 * provides method. With no other dependencies, each get is just a module call wrapped in a null
 * check. The module is held from construction onward and reused on every call.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate.success;

import com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessViewProviderFactory implements Factory<ProfileBirthdateSuccess.ViewProvider> {
    private final ProfileBirthdateSuccessModule module;

    public ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessViewProviderFactory(ProfileBirthdateSuccessModule module) {
        this.module = module;
    }

    @Override
    public ProfileBirthdateSuccess.ViewProvider get() {
        return provideProfileBirthdateSuccessViewProvider(module);
    }

    public static ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessViewProviderFactory create(ProfileBirthdateSuccessModule module) {
        return new ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessViewProviderFactory(module);
    }

    public static ProfileBirthdateSuccess.ViewProvider provideProfileBirthdateSuccessViewProvider(ProfileBirthdateSuccessModule instance) {
        // Throws a NullPointerException with the quoted message rather than returning a null view
        // provider for injection.
        return Preconditions.checkNotNull(instance.provideProfileBirthdateSuccessViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
