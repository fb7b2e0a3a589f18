/*
 * Produces an AffiliatesManager for Dagger by passing a Startup.Service, the distributor and
 * geo-status repositories and an AffiliateRepository to ManagerModule.provideAffiliatesManager.
 * create() or the constructor stores the providers, and they are resolved only inside get(). The
 * AffiliatesManager type is an input of RepositoryModule_ProvideScheduleRepositoryFactory, and
 * DistributorRepository is the type that RepositoryModule_ProvideDistributorRepositoryFactory
 * supplies.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliateRepository;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager;
import com.evtetec.datg.android.starlord.startup.steps.Startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideAffiliatesManagerFactory
    implements Factory<AffiliatesManager> {
  private final ManagerModule module;

  private final Provider<Startup.Service> serviceProvider;

  private final Provider<DistributorRepository> distributorRepositoryProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<AffiliateRepository> affiliateRepositoryProvider;

  public ManagerModule_ProvideAffiliatesManagerFactory(
      ManagerModule module,
      Provider<Startup.Service> serviceProvider,
      Provider<DistributorRepository> distributorRepositoryProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<AffiliateRepository> affiliateRepositoryProvider) {
    // Assertions are checked only when enabled at run time; with them off, a null argument is kept
    // and fails with NullPointerException once get() dereferences it.
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert distributorRepositoryProvider != null;
    this.distributorRepositoryProvider = distributorRepositoryProvider;
    assert geoStatusRepositoryProvider != null;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    assert affiliateRepositoryProvider != null;
    this.affiliateRepositoryProvider = affiliateRepositoryProvider;
  }

  @Override
  public AffiliatesManager get() {
    // Each get() queries the four providers in parameter order and calls the module again, because
    // nothing is cached in this class; a null return throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideAffiliatesManager(
            serviceProvider.get(),
            distributorRepositoryProvider.get(),
            geoStatusRepositoryProvider.get(),
            affiliateRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns the result as the
   * Factory interface.
   */
  public static Factory<AffiliatesManager> create(
      ManagerModule module,
      Provider<Startup.Service> serviceProvider,
      Provider<DistributorRepository> distributorRepositoryProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<AffiliateRepository> affiliateRepositoryProvider) {
    return new ManagerModule_ProvideAffiliatesManagerFactory(
        module,
        serviceProvider,
        distributorRepositoryProvider,
        geoStatusRepositoryProvider,
        affiliateRepositoryProvider);
  }
}
