/*
 * Produces the Boolean result of TvManagerModule.provideStoragePermission. That result is computed
 * from a StoragePermission.Handler, which get takes from its provider on every call.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.android.starlord.authentication.StoragePermission;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TvManagerModule_ProvideStoragePermissionFactory implements Factory<Boolean> {
  private final TvManagerModule module;

  private final Provider<StoragePermission.Handler> storagePermissionHandlerProvider;

  public TvManagerModule_ProvideStoragePermissionFactory(TvManagerModule module,
      Provider<StoragePermission.Handler> storagePermissionHandlerProvider) {
    this.module = module;
    this.storagePermissionHandlerProvider = storagePermissionHandlerProvider;
  }

  @Override
  public Boolean get() {
    // The primitive boolean returned by the static helper is autoboxed to Boolean to satisfy
    // Factory<Boolean>.
    return provideStoragePermission(module, storagePermissionHandlerProvider.get());
  }

  public static TvManagerModule_ProvideStoragePermissionFactory create(TvManagerModule module,
      Provider<StoragePermission.Handler> storagePermissionHandlerProvider) {
    return new TvManagerModule_ProvideStoragePermissionFactory(module, storagePermissionHandlerProvider);
  }

  /**
   * Returns a primitive, which can never be null, so unlike the other helpers this one applies no
   * null check.
   */
  public static boolean provideStoragePermission(TvManagerModule instance,
      StoragePermission.Handler storagePermissionHandler) {
    return instance.provideStoragePermission(storagePermissionHandler);
  }
}
