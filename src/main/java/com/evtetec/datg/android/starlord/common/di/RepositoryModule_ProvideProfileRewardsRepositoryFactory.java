/*
 * Produces a ProfileRewards.Repository by passing a ProfileRewardsDao from the injected provider
 * to RepositoryModule.provideProfileRewardsRepository. Each get call fetches the DAO again,
 * delegates to the static provide method and returns its checked result. No repository is kept in
 * this class.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.database.profile.ProfileRewardsDao;
import com.evtetec.datg.android.starlord.profile.ProfileRewards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideProfileRewardsRepositoryFactory implements Factory<ProfileRewards.Repository> {
  private final RepositoryModule module;

  /**
   * The DAO the repository is built on; it is the only dependency.
   */
  private final Provider<ProfileRewardsDao> profileRewardsDaoProvider;

  public RepositoryModule_ProvideProfileRewardsRepositoryFactory(RepositoryModule module,
      Provider<ProfileRewardsDao> profileRewardsDaoProvider) {
    this.module = module;
    this.profileRewardsDaoProvider = profileRewardsDaoProvider;
  }

  @Override
  public ProfileRewards.Repository get() {
    // The DAO is taken from its provider on every call, so this factory holds no repository
    // between calls.
    return provideProfileRewardsRepository(module, profileRewardsDaoProvider.get());
  }

  public static RepositoryModule_ProvideProfileRewardsRepositoryFactory create(
      RepositoryModule module, Provider<ProfileRewardsDao> profileRewardsDaoProvider) {
    return new RepositoryModule_ProvideProfileRewardsRepositoryFactory(module, profileRewardsDaoProvider);
  }

  public static ProfileRewards.Repository provideProfileRewardsRepository(RepositoryModule instance,
      ProfileRewardsDao profileRewardsDao) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideProfileRewardsRepository(profileRewardsDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
