/*
 * Supplies the ThemeManifestAssetsCache for Dagger by calling
 * CacheModule.provideThemeManifestAssetsCache, which constructs a new cache on every call;
 * Dagger's null check throws a NullPointerException with the shown message on a null result. The
 * factory keeps no instance itself, so each get yields a new cache.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.common.ThemeManifestAssetsCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheModule_ProvideThemeManifestAssetsCacheFactory implements Factory<ThemeManifestAssetsCache> {
  private final CacheModule module;

  public CacheModule_ProvideThemeManifestAssetsCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public ThemeManifestAssetsCache get() {
    return provideThemeManifestAssetsCache(module);
  }

  public static CacheModule_ProvideThemeManifestAssetsCacheFactory create(CacheModule module) {
    return new CacheModule_ProvideThemeManifestAssetsCacheFactory(module);
  }

  public static ThemeManifestAssetsCache provideThemeManifestAssetsCache(CacheModule instance) {
    return Preconditions.checkNotNull(instance.provideThemeManifestAssetsCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
