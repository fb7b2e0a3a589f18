/*
 * Wraps the boolean result of ManagerModule.provideStoragePermission in a Boolean factory. Each
 * get call passes it a StoragePermissionHandler taken from the injected provider.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.authentication.StoragePermissionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagerModule_ProvideStoragePermissionFactory implements Factory<Boolean> {
  private final ManagerModule module;

  private final Provider<StoragePermissionHandler> storagePermissionHandlerProvider;

  public ManagerModule_ProvideStoragePermissionFactory(ManagerModule module,
      Provider<StoragePermissionHandler> storagePermissionHandlerProvider) {
    this.module = module;
    this.storagePermissionHandlerProvider = storagePermissionHandlerProvider;
  }

  @Override
  public Boolean get() {
    // The primitive result is autoboxed to Boolean. Nothing is cached, so each call asks the
    // module again with a handler taken fresh from the provider.
    return provideStoragePermission(module, storagePermissionHandlerProvider.get());
  }

  public static ManagerModule_ProvideStoragePermissionFactory create(ManagerModule module,
      Provider<StoragePermissionHandler> storagePermissionHandlerProvider) {
    return new ManagerModule_ProvideStoragePermissionFactory(module, storagePermissionHandlerProvider);
  }

  public static boolean provideStoragePermission(ManagerModule instance,
      StoragePermissionHandler storagePermissionHandler) {
    // There is no null check here, unlike the object-returning factories, because a primitive
    // boolean cannot be null.
    return instance.provideStoragePermission(storagePermissionHandler);
  }
}
