/*
 * Builds a ContentAvailabilityChecker from an Authentication.Manager and a GeoStatusRepository by
 * passing both to ApiModule.provideContentAvailabilityChecker. The two providers are resolved only
 * inside get(), so the checker gets whatever instances they return at that moment. A null checker
 * is rejected with an exception.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.common.ContentAvailabilityChecker;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideContentAvailabilityCheckerFactory implements Factory<ContentAvailabilityChecker> {
    private final ApiModule module;
    /**
     * Supplies the authentication manager handed to the checker as its first argument.
     */
    private final Provider<Authentication.Manager> authManagerProvider;
    private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

    public ApiModule_ProvideContentAvailabilityCheckerFactory(ApiModule module, Provider<Authentication.Manager> authManagerProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
        this.module = module;
        this.authManagerProvider = authManagerProvider;
        this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    }

    @Override
    public ContentAvailabilityChecker get() {
        // Each call resolves both providers and asks the module for a checker again; this class
        // caches nothing.
        return provideContentAvailabilityChecker(module, authManagerProvider.get(), geoStatusRepositoryProvider.get());
    }

    public static ApiModule_ProvideContentAvailabilityCheckerFactory create(ApiModule module, Provider<Authentication.Manager> authManagerProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
        return new ApiModule_ProvideContentAvailabilityCheckerFactory(module, authManagerProvider, geoStatusRepositoryProvider);
    }

    public static ContentAvailabilityChecker provideContentAvailabilityChecker(ApiModule instance, Authentication.Manager authManager, GeoStatusRepository geoStatusRepository) {
        // A NullPointerException with this message is thrown if the module returns null.
        return Preconditions.checkNotNull(instance.provideContentAvailabilityChecker(authManager, geoStatusRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
