/*
 * Supplies the device time checker step. The module and three providers are stored unresolved, and
 * each get() resolves the Context, the startup service and the geo status repository left to
 * right. It passes them through the static provideDeviceTimeChecker to the module and turns a null
 * result into a NullPointerException. No value is kept between calls.
 */
package com.evtetec.datg.android.disneynow.startup;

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

  /**
   * Stores the providers without calling them, so creating the factory resolves nothing.
   */
  public DisneySplashScreenModule_ProvideDeviceTimeCheckerFactory(DisneySplashScreenModule module, Provider<Context> contextProvider, Provider<Startup.Service> startupServiceProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.startupServiceProvider = startupServiceProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
  }

  @Override
  public DeviceTimeChecker get() {
    return provideDeviceTimeChecker(module, contextProvider.get(), startupServiceProvider.get(), geoStatusRepositoryProvider.get());
  }

  public static DisneySplashScreenModule_ProvideDeviceTimeCheckerFactory create(DisneySplashScreenModule module, Provider<Context> contextProvider, Provider<Startup.Service> startupServiceProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    return new DisneySplashScreenModule_ProvideDeviceTimeCheckerFactory(module, contextProvider, startupServiceProvider, geoStatusRepositoryProvider);
  }

  /**
   * The module parameter is named instance here; it is the same module that get() passes in, and
   * calling this directly with a null module fails with NullPointerException before the null check
   * on the result is reached.
   */
  public static DeviceTimeChecker provideDeviceTimeChecker(DisneySplashScreenModule instance, Context context, Startup.Service startupService, GeoStatusRepository geoStatusRepository) {
    return Preconditions.checkNotNull(instance.provideDeviceTimeChecker(context, startupService, geoStatusRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
