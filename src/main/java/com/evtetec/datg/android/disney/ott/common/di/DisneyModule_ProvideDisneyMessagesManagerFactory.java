/*
 * Supplies DisneyMessages.Manager by combining a Context and a Messages.Repository through
 * DisneyModule.provideDisneyMessagesManager. The two providers are stored untouched at
 * construction and read only inside get(), context first, then repository. Code that already holds
 * both values can call the static method directly, and it still enforces a non-null result.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.common.messages.Messages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideDisneyMessagesManagerFactory
    implements Factory<DisneyMessages.Manager> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  /**
   * Read on every get(), so the repository given to the module is whatever this provider returns
   * at that time.
   */
  private final Provider<Messages.Repository> repositoryProvider;

  public DisneyModule_ProvideDisneyMessagesManagerFactory(
      DisneyModule module,
      Provider<Context> contextProvider,
      Provider<Messages.Repository> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DisneyMessages.Manager get() {
    return provideDisneyMessagesManager(module, contextProvider.get(), repositoryProvider.get());
  }

  public static DisneyModule_ProvideDisneyMessagesManagerFactory create(
      DisneyModule module,
      Provider<Context> contextProvider,
      Provider<Messages.Repository> repositoryProvider) {
    return new DisneyModule_ProvideDisneyMessagesManagerFactory(
        module, contextProvider, repositoryProvider);
  }

  /**
   * Proxies {@link DisneyModule#provideDisneyMessagesManager(Context,Repository)}.
   */
  public static DisneyMessages.Manager provideDisneyMessagesManager(
      DisneyModule instance, Context context, Messages.Repository repository) {
    // A null from the module fails here with NullPointerException instead of being handed to
    // whoever injected the manager.
    return Preconditions.checkNotNull(
        instance.provideDisneyMessagesManager(context, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
