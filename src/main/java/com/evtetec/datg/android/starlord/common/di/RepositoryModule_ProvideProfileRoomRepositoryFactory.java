/*
 * Builds a Profile.RoomRepository from four dependencies: a ProfileDao, a Profile.Service, an
 * Android Context and a Profile.Repository. Each is pulled from its own provider and passed to
 * RepositoryModule.provideProfileRoomRepository. create stores the module and providers. get
 * resolves all four in order and delegates to the static method, which rejects a null result.
 * Nothing is cached, so each get call asks every provider again.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.database.profile.ProfileDao;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideProfileRoomRepositoryFactory implements Factory<Profile.RoomRepository> {
  private final RepositoryModule module;

  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<Profile.Service> profileServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * A Profile.Repository that is also an input here, so the graph has to be able to build it
   * before this room repository.
   */
  private final Provider<Profile.Repository> profileRepositoryProvider;

  public RepositoryModule_ProvideProfileRoomRepositoryFactory(RepositoryModule module,
      Provider<ProfileDao> profileDaoProvider, Provider<Profile.Service> profileServiceProvider,
      Provider<Context> contextProvider,
      Provider<Profile.Repository> profileRepositoryProvider) {
    this.module = module;
    this.profileDaoProvider = profileDaoProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.contextProvider = contextProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public Profile.RoomRepository get() {
    // The arguments are evaluated left to right: dao, then service, then context, then repository.
    // If any provider throws, the module method never runs.
    return provideProfileRoomRepository(module, profileDaoProvider.get(), profileServiceProvider.get(), contextProvider.get(), profileRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideProfileRoomRepositoryFactory create(RepositoryModule module,
      Provider<ProfileDao> profileDaoProvider, Provider<Profile.Service> profileServiceProvider,
      Provider<Context> contextProvider,
      Provider<Profile.Repository> profileRepositoryProvider) {
    return new RepositoryModule_ProvideProfileRoomRepositoryFactory(module, profileDaoProvider, profileServiceProvider, contextProvider, profileRepositoryProvider);
  }

  public static Profile.RoomRepository provideProfileRoomRepository(RepositoryModule instance,
      ProfileDao profileDao, Profile.Service profileService, Context context,
      Profile.Repository profileRepository) {
    // The arguments follow the module method's parameter order exactly. A null result raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProfileRoomRepository(profileDao, profileService, context, profileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
