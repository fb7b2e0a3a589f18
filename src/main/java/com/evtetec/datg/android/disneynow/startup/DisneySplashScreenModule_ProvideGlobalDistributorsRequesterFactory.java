package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.startup.steps.GlobalDistributorsRequester;
import com.evtetec.datg.android.starlord.startup.steps.Startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideGlobalDistributorsRequesterFactory implements Factory<GlobalDistributorsRequester> {
  private final DisneySplashScreenModule module;

  private final Provider<Startup.Service> startupServiceProvider;

  private final Provider<DistributorRepository> distributorRepositoryProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  public DisneySplashScreenModule_ProvideGlobalDistributorsRequesterFactory(DisneySplashScreenModule module, Provider<Startup.Service> startupServiceProvider, Provider<DistributorRepository> distributorRepositoryProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    this.module = module;
    this.startupServiceProvider = startupServiceProvider;
    this.distributorRepositoryProvider = distributorRepositoryProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
  }

  @Override
  public GlobalDistributorsRequester get() {
    return provideGlobalDistributorsRequester(module, startupServiceProvider.get(), distributorRepositoryProvider.get(), geoStatusRepositoryProvider.get());
  }

  public static DisneySplashScreenModule_ProvideGlobalDistributorsRequesterFactory create(DisneySplashScreenModule module, Provider<Startup.Service> startupServiceProvider, Provider<DistributorRepository> distributorRepositoryProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    return new DisneySplashScreenModule_ProvideGlobalDistributorsRequesterFactory(module, startupServiceProvider, distributorRepositoryProvider, geoStatusRepositoryProvider);
  }

  public static GlobalDistributorsRequester provideGlobalDistributorsRequester(DisneySplashScreenModule instance, Startup.Service startupService, DistributorRepository distributorRepository, GeoStatusRepository geoStatusRepository) {
    return Preconditions.checkNotNull(instance.provideGlobalDistributorsRequester(startupService, distributorRepository, geoStatusRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
