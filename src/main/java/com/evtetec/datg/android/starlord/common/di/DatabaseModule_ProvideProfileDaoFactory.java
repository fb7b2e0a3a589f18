/*
 * Obtains a ProfileDao by taking the database object from its provider and handing it to
 * DatabaseModule.provideProfileDao. Nothing is resolved at construction; each get first resolves
 * the database, then asks the module, so the database provider is consulted on every request.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.database.DisneyDatabase;
import com.evtetec.datg.android.starlord.database.profile.ProfileDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideProfileDaoFactory implements Factory<ProfileDao> {
  private final DatabaseModule module;

  private final Provider<DisneyDatabase> databaseProvider;

  public DatabaseModule_ProvideProfileDaoFactory(DatabaseModule module,
      Provider<DisneyDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProfileDao get() {
    return provideProfileDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideProfileDaoFactory create(DatabaseModule module,
      Provider<DisneyDatabase> databaseProvider) {
    return new DatabaseModule_ProvideProfileDaoFactory(module, databaseProvider);
  }

  public static ProfileDao provideProfileDao(DatabaseModule module, DisneyDatabase database) {
    // A null DAO from the module turns into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideProfileDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
