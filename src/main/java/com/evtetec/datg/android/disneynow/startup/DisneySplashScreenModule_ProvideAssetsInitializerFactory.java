/*
 * Builds the AssetsInitializer startup step for Dagger by handing a ThemeManifestManager to the
 * splash screen module. get() resolves the dependency first, then delegates to the static provide
 * method, which rejects a null result.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager;
import com.evtetec.datg.android.starlord.startup.steps.AssetsInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideAssetsInitializerFactory implements Factory<AssetsInitializer> {
  private final DisneySplashScreenModule module;

  private final Provider<ThemeManifestManager> themeManifestManagerProvider;

  public DisneySplashScreenModule_ProvideAssetsInitializerFactory(DisneySplashScreenModule module, Provider<ThemeManifestManager> themeManifestManagerProvider) {
    this.module = module;
    this.themeManifestManagerProvider = themeManifestManagerProvider;
  }

  @Override
  public AssetsInitializer get() {
    // The ThemeManifestManager is fetched from its provider on each call; whether it is shared
    // across calls depends only on that provider's scope.
    return provideAssetsInitializer(module, themeManifestManagerProvider.get());
  }

  public static DisneySplashScreenModule_ProvideAssetsInitializerFactory create(
      DisneySplashScreenModule module, Provider<ThemeManifestManager> themeManifestManagerProvider) {
    return new DisneySplashScreenModule_ProvideAssetsInitializerFactory(module, themeManifestManagerProvider);
  }

  /**
   * Static so other factories or components can build the step directly from an already resolved
   * manager without creating this factory.
   */
  public static AssetsInitializer provideAssetsInitializer(DisneySplashScreenModule instance, ThemeManifestManager themeManifestManager) {
    return Preconditions.checkNotNull(instance.provideAssetsInitializer(themeManifestManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
