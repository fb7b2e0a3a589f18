/*
 * Dagger factory that produces the DeviceTimeChecker startup step from a Context, a
 * Startup.Service and a GeoStatusRepository, passed with the module to
 * DisneySplashScreenModule.provideDeviceTimeChecker. The three providers are held at construction
 * and resolved on each get() call. The static methods let component code either build the factory
 * or call the module with instances it already holds.
 */
package com.evtetec.datg.android.disney.ott.startup;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.startup.steps.DeviceTimeChecker;
import com.evtetec.datg.android.starlord.startup.steps.Startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideDeviceTimeCheckerFactory implements Factory<DeviceTimeChecker> {
  private final DisneySplashScreenModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Startup.Service> startupServiceProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  public DisneySplashScreenModule_ProvideDeviceTimeCheckerFactory(DisneySplashScreenModule module,
      Provider<Context> contextProvider, Provider<Startup.Service> startupServiceProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.startupServiceProvider = startupServiceProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
  }

  @Override
  public DeviceTimeChecker get() {
    // Arguments are resolved in the module method's parameter order: context, startup service, geo
    // status repository. Repeated calls resolve them again, so the module may be given new
    // instances each time.
    return provideDeviceTimeChecker(module, contextProvider.get(), startupServiceProvider.get(), geoStatusRepositoryProvider.get());
  }

  public static DisneySplashScreenModule_ProvideDeviceTimeCheckerFactory create(
      DisneySplashScreenModule module, Provider<Context> contextProvider,
      Provider<Startup.Service> startupServiceProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    return new DisneySplashScreenModule_ProvideDeviceTimeCheckerFactory(module, contextProvider, startupServiceProvider, geoStatusRepositoryProvider);
  }

  public static DeviceTimeChecker provideDeviceTimeChecker(DisneySplashScreenModule module,
      Context context, Startup.Service startupService,
      GeoStatusRepository geoStatusRepository) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // no null checker reaches the startup sequence.
    return Preconditions.checkNotNull(module.provideDeviceTimeChecker(context, startupService, geoStatusRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
