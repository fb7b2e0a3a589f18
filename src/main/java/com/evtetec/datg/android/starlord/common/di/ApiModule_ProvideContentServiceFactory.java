/*
 * Creates the Content.Service from an Authentication.Manager and a Profile.RoomRepository through
 * ApiModule.provideContentService. Both inputs come from providers that are read only when get()
 * runs, and a null service from the module ends in an exception.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideContentServiceFactory implements Factory<Content.Service> {
    private final ApiModule module;
    private final Provider<Authentication.Manager> authenticationManagerProvider;
    /**
     * Despite the field name, this provider supplies a Profile.RoomRepository, which is the type
     * the module method expects as its second argument.
     */
    private final Provider<Profile.RoomRepository> profileRepositoryProvider;

    public ApiModule_ProvideContentServiceFactory(ApiModule module, Provider<Authentication.Manager> authenticationManagerProvider, Provider<Profile.RoomRepository> profileRepositoryProvider) {
        this.module = module;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
    }

    @Override
    public Content.Service get() {
        // The authentication manager is resolved before the repository; if its provider throws,
        // the repository provider is never called.
        return provideContentService(module, authenticationManagerProvider.get(), profileRepositoryProvider.get());
    }

    public static ApiModule_ProvideContentServiceFactory create(ApiModule module, Provider<Authentication.Manager> authenticationManagerProvider, Provider<Profile.RoomRepository> profileRepositoryProvider) {
        return new ApiModule_ProvideContentServiceFactory(module, authenticationManagerProvider, profileRepositoryProvider);
    }

    public static Content.Service provideContentService(ApiModule instance, Authentication.Manager authenticationManager, Profile.RoomRepository profileRepository) {
        // Guards against a null service from the module by throwing a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(instance.provideContentService(authenticationManager, profileRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
