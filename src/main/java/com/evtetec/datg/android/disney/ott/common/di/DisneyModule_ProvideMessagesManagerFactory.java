/*
 * Supplies Messages.Manager by passing a Context and a Messages.Repository, both read from
 * providers on each get(), to DisneyModule.provideMessagesManager. It has the same shape as the
 * DisneyMessages.Manager factory, but it calls a different module method and yields the
 * Messages.Manager type.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.messages.Messages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideMessagesManagerFactory implements Factory<Messages.Manager> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  /**
   * Has the same Messages.Repository type that DisneyModule_ProvideMessagesRepositoryFactory
   * supplies, and the repository is requested again on each get().
   */
  private final Provider<Messages.Repository> repositoryProvider;

  public DisneyModule_ProvideMessagesManagerFactory(
      DisneyModule module,
      Provider<Context> contextProvider,
      Provider<Messages.Repository> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Messages.Manager get() {
    return provideMessagesManager(module, contextProvider.get(), repositoryProvider.get());
  }

  public static DisneyModule_ProvideMessagesManagerFactory create(
      DisneyModule module,
      Provider<Context> contextProvider,
      Provider<Messages.Repository> repositoryProvider) {
    return new DisneyModule_ProvideMessagesManagerFactory(
        module, contextProvider, repositoryProvider);
  }

  /**
   * Proxies {@link DisneyModule#provideMessagesManager(Context,Messages.Repository)}.
   */
  public static Messages.Manager provideMessagesManager(
      DisneyModule instance, Context context, Messages.Repository repository) {
    // Rejects a null manager with NullPointerException before it can be injected.
    return Preconditions.checkNotNull(
        instance.provideMessagesManager(context, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
