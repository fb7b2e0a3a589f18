/*
 * Supplies Birthdate.ViewProvider to the dependency graph by calling
 * ProfileBirthdateModule.provideBirthdateViewProvider, which takes no dependencies, and
 * null-checks the result before returning it.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate;

import com.evtetec.datg.android.disney.profile.birthdate.Birthdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileBirthdateModule_ProvideBirthdateViewProviderFactory implements Factory<Birthdate.ViewProvider> {
    private final ProfileBirthdateModule module;

    public ProfileBirthdateModule_ProvideBirthdateViewProviderFactory(ProfileBirthdateModule module) {
        this.module = module;
    }

    @Override
    public Birthdate.ViewProvider get() {
        // Nothing is cached here, so each get() calls the module method again.
        return provideBirthdateViewProvider(module);
    }

    public static ProfileBirthdateModule_ProvideBirthdateViewProviderFactory create(ProfileBirthdateModule module) {
        return new ProfileBirthdateModule_ProvideBirthdateViewProviderFactory(module);
    }

    public static Birthdate.ViewProvider provideBirthdateViewProvider(ProfileBirthdateModule instance) {
        // If the module returns null, checkNotNull throws NullPointerException with this message
        // rather than passing null to the injection site.
        return Preconditions.checkNotNull(instance.provideBirthdateViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
