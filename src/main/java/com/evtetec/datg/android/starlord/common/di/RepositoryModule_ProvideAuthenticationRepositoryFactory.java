/*
 * Supplies an Authentication.Repository built by RepositoryModule.provideAuthenticationRepository
 * from an Android Context. The Context is taken from the injected provider on every get call. The
 * result is checked for null and not cached.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAuthenticationRepositoryFactory implements Factory<Authentication.Repository> {
  private final RepositoryModule module;

  /**
   * The only dependency; the module method needs nothing but a Context.
   */
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideAuthenticationRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Authentication.Repository get() {
    // A new Context lookup and module call happen each time, so whether callers share one
    // repository is up to the provider binding this factory.
    return provideAuthenticationRepository(module, contextProvider.get());
  }

  public static RepositoryModule_ProvideAuthenticationRepositoryFactory create(
      RepositoryModule module, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideAuthenticationRepositoryFactory(module, contextProvider);
  }

  public static Authentication.Repository provideAuthenticationRepository(RepositoryModule instance,
      Context context) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideAuthenticationRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
