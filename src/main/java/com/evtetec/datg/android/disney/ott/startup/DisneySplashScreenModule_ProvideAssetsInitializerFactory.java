/*
 * Dagger factory that produces the AssetsInitializer startup step by passing a
 * ThemeManifestManager from its provider to DisneySplashScreenModule.provideAssetsInitializer. The
 * provider is resolved on each get() call, not at construction. The static create and
 * provideAssetsInitializer methods let component code build the factory or call the module with a
 * manager it already holds.
 */
package com.evtetec.datg.android.disney.ott.startup;

import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager;
import com.evtetec.datg.android.starlord.startup.steps.AssetsInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideAssetsInitializerFactory implements Factory<AssetsInitializer> {
  private final DisneySplashScreenModule module;

  private final Provider<ThemeManifestManager> themeManifestManagerProvider;

  public DisneySplashScreenModule_ProvideAssetsInitializerFactory(
      DisneySplashScreenModule module,
      Provider<ThemeManifestManager> themeManifestManagerProvider) {
    this.module = module;
    this.themeManifestManagerProvider = themeManifestManagerProvider;
  }

  @Override
  public AssetsInitializer get() {
    return provideAssetsInitializer(module, themeManifestManagerProvider.get());
  }

  public static DisneySplashScreenModule_ProvideAssetsInitializerFactory create(
      DisneySplashScreenModule module,
      Provider<ThemeManifestManager> themeManifestManagerProvider) {
    return new DisneySplashScreenModule_ProvideAssetsInitializerFactory(module, themeManifestManagerProvider);
  }

  public static AssetsInitializer provideAssetsInitializer(DisneySplashScreenModule module,
      ThemeManifestManager themeManifestManager) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // the assets step is never null.
    return Preconditions.checkNotNull(module.provideAssetsInitializer(themeManifestManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
