package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAffiliateRepositoryFactory implements Factory<AffiliateRepository> {
  private final RepositoryModule module;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  public RepositoryModule_ProvideAffiliateRepositoryFactory(RepositoryModule module, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    this.module = module;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
  }

  @Override
  public AffiliateRepository get() {
    return provideAffiliateRepository(module, userConfigRepositoryProvider.get(), geoStatusRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideAffiliateRepositoryFactory create(RepositoryModule module, Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    return new RepositoryModule_ProvideAffiliateRepositoryFactory(module, userConfigRepositoryProvider, geoStatusRepositoryProvider);
  }

  public static AffiliateRepository provideAffiliateRepository(RepositoryModule instance, UserConfigRepository userConfigRepository, GeoStatusRepository geoStatusRepository) {
    return Preconditions.checkNotNull(instance.provideAffiliateRepository(userConfigRepository, geoStatusRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
