/*
 * Supplies a ConnectionManager by giving ManagerModule.provideConnectionManager an Android Context
 * and a UserConfigRepository, both fetched from providers when get() is called. The factory itself
 * keeps no instance between calls, and a null result from the module becomes an exception.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideConnectionManagerFactory implements Factory<ConnectionManager> {
    private final ManagerModule module;
    /**
     * Context provider; it is read on every get(), not once when the factory is built.
     */
    private final Provider<Context> contextProvider;
    private final Provider<UserConfigRepository> userConfigRepositoryProvider;

    public ManagerModule_ProvideConnectionManagerFactory(ManagerModule module, Provider<Context> contextProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    }

    @Override
    public ConnectionManager get() {
        // Context is resolved before the repository, and the module method runs again on each
        // call.
        return provideConnectionManager(module, contextProvider.get(), userConfigRepositoryProvider.get());
    }

    public static ManagerModule_ProvideConnectionManagerFactory create(ManagerModule module, Provider<Context> contextProvider, Provider<UserConfigRepository> userConfigRepositoryProvider) {
        return new ManagerModule_ProvideConnectionManagerFactory(module, contextProvider, userConfigRepositoryProvider);
    }

    public static ConnectionManager provideConnectionManager(ManagerModule instance, Context context, UserConfigRepository userConfigRepository) {
        // The null check turns a null manager into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideConnectionManager(context, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
