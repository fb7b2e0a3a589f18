/*
 * Creates a StoragePermission.Handler for Dagger by passing an Android Context and a
 * UserConfigRepository, both fetched from providers, into
 * TvManagerModule.provideStoragePermissionHandler. The factory keeps no result between calls.
 * Every get call asks both providers again and invokes the module again, so this class on its own
 * returns a fresh module result each time.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.authentication.StoragePermission;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvManagerModule_ProvideStoragePermissionHandlerFactory implements Factory<StoragePermission.Handler> {
  private final TvManagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  public TvManagerModule_ProvideStoragePermissionHandlerFactory(TvManagerModule module,
      Provider<Context> contextProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public StoragePermission.Handler get() {
    // The Context is resolved before the repository, which matches the parameter order of the
    // static helper.
    return provideStoragePermissionHandler(module, contextProvider.get(), userConfigRepositoryProvider.get());
  }

  public static TvManagerModule_ProvideStoragePermissionHandlerFactory create(TvManagerModule module,
      Provider<Context> contextProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new TvManagerModule_ProvideStoragePermissionHandlerFactory(module, contextProvider, userConfigRepositoryProvider);
  }

  public static StoragePermission.Handler provideStoragePermissionHandler(TvManagerModule instance,
      Context context, UserConfigRepository userConfigRepository) {
    // Rejects a null handler with NullPointerException and the fixed message.
    return Preconditions.checkNotNull(instance.provideStoragePermissionHandler(context, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
