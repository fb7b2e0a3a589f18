/*
 * Assembles a ThemeManifestManager from four dependencies, each drawn from its own provider: a
 * ThemeManifestDao, an Android Context, a ThemeManifestAssetsCache and a Content.Service. get
 * resolves them in that order and hands them to the static provideThemeManifestManager. That
 * helper forwards them positionally to TvManagerModule.provideThemeManifestManager and throws
 * NullPointerException if the module returns null. The create method and the constructor are
 * interchangeable ways to build the factory.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.ThemeManifestAssetsCache;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager;
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifestDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvManagerModule_ProvideThemeManifestManagerFactory implements Factory<ThemeManifestManager> {
  private final TvManagerModule module;

  private final Provider<ThemeManifestDao> manifestDaoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ThemeManifestAssetsCache> assetCacheProvider;

  private final Provider<Content.Service> contentServiceProvider;

  /**
   * The constructor only stores the providers. None of them is queried until get runs, so a
   * dependency that cannot be built causes no failure at this point.
   */
  public TvManagerModule_ProvideThemeManifestManagerFactory(TvManagerModule module,
      Provider<ThemeManifestDao> manifestDaoProvider, Provider<Context> contextProvider,
      Provider<ThemeManifestAssetsCache> assetCacheProvider,
      Provider<Content.Service> contentServiceProvider) {
    this.module = module;
    this.manifestDaoProvider = manifestDaoProvider;
    this.contextProvider = contextProvider;
    this.assetCacheProvider = assetCacheProvider;
    this.contentServiceProvider = contentServiceProvider;
  }

  @Override
  public ThemeManifestManager get() {
    // Each call pulls all four providers again, from left to right, before the module runs. A
    // provider that throws stops construction before TvManagerModule is called.
    return provideThemeManifestManager(module, manifestDaoProvider.get(), contextProvider.get(), assetCacheProvider.get(), contentServiceProvider.get());
  }

  public static TvManagerModule_ProvideThemeManifestManagerFactory create(TvManagerModule module,
      Provider<ThemeManifestDao> manifestDaoProvider, Provider<Context> contextProvider,
      Provider<ThemeManifestAssetsCache> assetCacheProvider,
      Provider<Content.Service> contentServiceProvider) {
    return new TvManagerModule_ProvideThemeManifestManagerFactory(module, manifestDaoProvider, contextProvider, assetCacheProvider, contentServiceProvider);
  }

  public static ThemeManifestManager provideThemeManifestManager(TvManagerModule instance,
      ThemeManifestDao manifestDao, Context context, ThemeManifestAssetsCache assetCache,
      Content.Service contentService) {
    return Preconditions.checkNotNull(instance.provideThemeManifestManager(manifestDao, context, assetCache, contentService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
