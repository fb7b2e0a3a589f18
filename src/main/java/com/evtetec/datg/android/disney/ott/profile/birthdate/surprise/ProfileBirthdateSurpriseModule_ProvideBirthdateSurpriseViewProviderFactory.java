/*
 * Hands Dagger the TV birthdate surprise view provider by delegating to the module's no-argument
 * provides method. With no other dependencies, each get is just a module call wrapped in a null
 * check. The module is held from construction onward.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate.surprise;

import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurprise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileBirthdateSurpriseModule_ProvideBirthdateSurpriseViewProviderFactory implements Factory<ProfileBirthdateSurprise.ViewProvider> {
    private final ProfileBirthdateSurpriseModule module;

    public ProfileBirthdateSurpriseModule_ProvideBirthdateSurpriseViewProviderFactory(ProfileBirthdateSurpriseModule module) {
        this.module = module;
    }

    @Override
    public ProfileBirthdateSurprise.ViewProvider get() {
        return provideBirthdateSurpriseViewProvider(module);
    }

    public static ProfileBirthdateSurpriseModule_ProvideBirthdateSurpriseViewProviderFactory create(ProfileBirthdateSurpriseModule module) {
        return new ProfileBirthdateSurpriseModule_ProvideBirthdateSurpriseViewProviderFactory(module);
    }

    public static ProfileBirthdateSurprise.ViewProvider provideBirthdateSurpriseViewProvider(ProfileBirthdateSurpriseModule instance) {
        // Throws a NullPointerException with the quoted message rather than returning a null view
        // provider for injection.
        return Preconditions.checkNotNull(instance.provideBirthdateSurpriseViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
