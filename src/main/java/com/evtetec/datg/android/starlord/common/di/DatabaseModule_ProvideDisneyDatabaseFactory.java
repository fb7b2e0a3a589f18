/*
 * Supplies the app's database object by passing a Context from its provider into DatabaseModule's
 * database method. The Context is fetched and the module is called on every get, so
 * single-instance behaviour must come from scoping or from the module itself.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.database.DisneyDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDisneyDatabaseFactory implements Factory<DisneyDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDisneyDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DisneyDatabase get() {
    return provideDisneyDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideDisneyDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDisneyDatabaseFactory(module, contextProvider);
  }

  public static DisneyDatabase provideDisneyDatabase(DatabaseModule module, Context context) {
    // A null database from the module becomes a NullPointerException with this message instead of
    // a null return.
    return Preconditions.checkNotNull(module.provideDisneyDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
