/*
 * Supplies a ThemeManifestDao by resolving the database from its provider and passing it to
 * DatabaseModule.provideThemeManifestDao. References are stored at construction. Every get repeats
 * both steps, so this class keeps no DAO of its own between calls.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.database.DisneyDatabase;
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifestDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideThemeManifestDaoFactory implements Factory<ThemeManifestDao> {
  private final DatabaseModule module;

  private final Provider<DisneyDatabase> databaseProvider;

  public DatabaseModule_ProvideThemeManifestDaoFactory(DatabaseModule module,
      Provider<DisneyDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ThemeManifestDao get() {
    return provideThemeManifestDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideThemeManifestDaoFactory create(DatabaseModule module,
      Provider<DisneyDatabase> databaseProvider) {
    return new DatabaseModule_ProvideThemeManifestDaoFactory(module, databaseProvider);
  }

  public static ThemeManifestDao provideThemeManifestDao(DatabaseModule module,
      DisneyDatabase database) {
    // Rejects a null DAO from the module by throwing a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideThemeManifestDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
