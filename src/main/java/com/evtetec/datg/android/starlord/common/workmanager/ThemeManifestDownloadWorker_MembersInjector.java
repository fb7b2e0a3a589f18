/*
 * Dagger members injector that sets the manifestManager field of ThemeManifestDownloadWorker. Its
 * create method wraps a Provider of ThemeManifestManager. Each injectMembers call asks the
 * provider for a value and hands it to the static injectManifestManager, which assigns the field.
 */
package com.evtetec.datg.android.starlord.common.workmanager;

import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ThemeManifestDownloadWorker_MembersInjector implements MembersInjector<ThemeManifestDownloadWorker> {
  private final Provider<ThemeManifestManager> manifestManagerProvider;

  public ThemeManifestDownloadWorker_MembersInjector(
      Provider<ThemeManifestManager> manifestManagerProvider) {
    this.manifestManagerProvider = manifestManagerProvider;
  }

  public static MembersInjector<ThemeManifestDownloadWorker> create(
      Provider<ThemeManifestManager> manifestManagerProvider) {
    return new ThemeManifestDownloadWorker_MembersInjector(manifestManagerProvider);
  }

  @Override
  public void injectMembers(ThemeManifestDownloadWorker instance) {
    // The provider is queried on every injection, so each worker instance receives whatever the
    // provider's binding scope yields at that moment.
    injectManifestManager(instance, manifestManagerProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.common.workmanager.ThemeManifestDownloadWorker.manifestManager")
  public static void injectManifestManager(ThemeManifestDownloadWorker instance,
      ThemeManifestManager manifestManager) {
    // Direct field assignment, so the worker's field must be non-private and visible from this
    // package.
    instance.manifestManager = manifestManager;
  }
}
