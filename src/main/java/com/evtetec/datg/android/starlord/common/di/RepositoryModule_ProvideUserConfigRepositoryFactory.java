/*
 * Produces a UserConfigRepository by passing an Android Context from the injected provider to
 * RepositoryModule.provideUserConfigRepository. Each get call resolves the Context again, calls
 * the module and refuses a null result. Nothing is cached in this class.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUserConfigRepositoryFactory implements Factory<UserConfigRepository> {
  private final RepositoryModule module;

  /**
   * The only dependency the module method takes.
   */
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideUserConfigRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserConfigRepository get() {
    // A new module call happens every time, so whether the repository is shared depends on the
    // provider binding this factory.
    return provideUserConfigRepository(module, contextProvider.get());
  }

  public static RepositoryModule_ProvideUserConfigRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideUserConfigRepositoryFactory(module, contextProvider);
  }

  public static UserConfigRepository provideUserConfigRepository(RepositoryModule instance,
      Context context) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideUserConfigRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
