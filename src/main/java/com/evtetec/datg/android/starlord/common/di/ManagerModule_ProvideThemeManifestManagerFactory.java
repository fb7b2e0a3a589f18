/*
 * Builds a ThemeManifestManager from four dependencies: a ThemeManifestDao, an Android Context, a
 * ThemeManifestAssetsCache and a Content.Service. Each comes from its own provider and is passed
 * to ManagerModule.provideThemeManifestManager. create stores the module and the four providers.
 * get resolves them and hands them to the static provide method, which rejects a null manager.
 * This class caches nothing, so every get call asks all four providers again.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.ThemeManifestAssetsCache;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager;
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifestDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideThemeManifestManagerFactory implements Factory<ThemeManifestManager> {
  /**
   * The module instance that builds the manager. Its method receives all four dependencies at
   * once.
   */
  private final ManagerModule module;

  private final Provider<ThemeManifestDao> manifestDaoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ThemeManifestAssetsCache> assetCacheProvider;

  private final Provider<Content.Service> contentServiceProvider;

  public ManagerModule_ProvideThemeManifestManagerFactory(ManagerModule module,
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
    // Java evaluates the arguments left to right, so the providers are called in order: dao, then
    // context, then asset cache, then content service. If any provider throws, the module method
    // is never reached.
    return provideThemeManifestManager(module, manifestDaoProvider.get(), contextProvider.get(), assetCacheProvider.get(), contentServiceProvider.get());
  }

  public static ManagerModule_ProvideThemeManifestManagerFactory create(ManagerModule module,
      Provider<ThemeManifestDao> manifestDaoProvider, Provider<Context> contextProvider,
      Provider<ThemeManifestAssetsCache> assetCacheProvider,
      Provider<Content.Service> contentServiceProvider) {
    return new ManagerModule_ProvideThemeManifestManagerFactory(module, manifestDaoProvider, contextProvider, assetCacheProvider, contentServiceProvider);
  }

  public static ThemeManifestManager provideThemeManifestManager(ManagerModule instance,
      ThemeManifestDao manifestDao, Context context, ThemeManifestAssetsCache assetCache,
      Content.Service contentService) {
    // The arguments are passed in the same order as the module method's parameters. A null manager
    // raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideThemeManifestManager(manifestDao, context, assetCache, contentService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
