/*
 * Yields a ProfileRewardsDao through DatabaseModule.provideProfileRewardsDao, fed with the
 * database object from the stored provider. The constructor and create only keep references; get
 * resolves the database and calls the module anew each time, so no DAO is cached here.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.database.DisneyDatabase;
import com.evtetec.datg.android.starlord.database.profile.ProfileRewardsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideProfileRewardsDaoFactory implements Factory<ProfileRewardsDao> {
  private final DatabaseModule module;

  private final Provider<DisneyDatabase> databaseProvider;

  public DatabaseModule_ProvideProfileRewardsDaoFactory(DatabaseModule module,
      Provider<DisneyDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProfileRewardsDao get() {
    return provideProfileRewardsDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideProfileRewardsDaoFactory create(DatabaseModule module,
      Provider<DisneyDatabase> databaseProvider) {
    return new DatabaseModule_ProvideProfileRewardsDaoFactory(module, databaseProvider);
  }

  public static ProfileRewardsDao provideProfileRewardsDao(DatabaseModule module,
      DisneyDatabase database) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than passing null on.
    return Preconditions.checkNotNull(module.provideProfileRewardsDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
