/*
 * Provides a StoragePermissionHandler by fetching a Context and a UserConfigRepository from
 * providers and passing them to ManagerModule.provideStoragePermissionHandler. It takes the same
 * two inputs as the connection manager factory, but calls a different module method. The values
 * are resolved on each get(), and a null handler leads to an exception.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.authentication.StoragePermissionHandler;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideStoragePermissionHandlerFactory implements Factory<StoragePermissionHandler> {
    private final ManagerModule module;
    private final Provider<Context> contextProvider;
    /**
     * Repository provider, read after the context provider each time a handler is requested.
     */
    private final Provider<UserConfigRepository> userConfigRepositoryProvider;

    public ManagerModule_ProvideStoragePermissionHandlerFactory(ManagerModule module, Provider<Context> contextProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    }

    @Override
    public StoragePermissionHandler get() {
        // The module method runs again on every call, since this class holds no handler between
        // requests.
        return provideStoragePermissionHandler(module, contextProvider.get(), userConfigRepositoryProvider.get());
    }

    public static ManagerModule_ProvideStoragePermissionHandlerFactory create(ManagerModule module, Provider<Context> contextProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
        return new ManagerModule_ProvideStoragePermissionHandlerFactory(module, contextProvider, userConfigRepositoryProvider);
    }

    public static StoragePermissionHandler provideStoragePermissionHandler(ManagerModule instance, Context context, UserConfigRepository userConfigRepository) {
        // A null handler from the module is converted into a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.provideStoragePermissionHandler(context, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
