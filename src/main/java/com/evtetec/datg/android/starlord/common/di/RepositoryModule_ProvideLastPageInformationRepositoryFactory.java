/*
 * Produces a SessionRepository through RepositoryModule.provideLastPageInformationRepository,
 * using an Android Context from the injected provider. get resolves the Context on each call and
 * forwards it to the static provide method. That method refuses a null result, and nothing is
 * cached between calls.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLastPageInformationRepositoryFactory implements Factory<SessionRepository> {
  private final RepositoryModule module;

  /**
   * The only dependency the module method takes.
   */
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideLastPageInformationRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionRepository get() {
    // A new module call happens every time; nothing here keeps the repository.
    return provideLastPageInformationRepository(module, contextProvider.get());
  }

  public static RepositoryModule_ProvideLastPageInformationRepositoryFactory create(
      RepositoryModule module, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideLastPageInformationRepositoryFactory(module, contextProvider);
  }

  public static SessionRepository provideLastPageInformationRepository(RepositoryModule instance,
      Context context) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideLastPageInformationRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
