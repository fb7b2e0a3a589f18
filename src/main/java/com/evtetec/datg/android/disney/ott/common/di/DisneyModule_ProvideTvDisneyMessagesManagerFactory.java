/*
 * Supplies the messages manager for injection. get() pulls a Context and a Messages.Repository
 * from their providers, and the static provide method hands both to the module and checks the
 * result. That static method can also be called directly with already-resolved values, bypassing
 * the providers.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages;
import com.evtetec.datg.android.starlord.common.messages.Messages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideTvDisneyMessagesManagerFactory implements Factory<TvDisneyMessages.Manager> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Messages.Repository> repositoryProvider;

  public DisneyModule_ProvideTvDisneyMessagesManagerFactory(DisneyModule module,
      Provider<Context> contextProvider, Provider<Messages.Repository> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TvDisneyMessages.Manager get() {
    // Providers are resolved left to right, Context first and then the repository, on every call;
    // no instance is kept between calls.
    return provideTvDisneyMessagesManager(module, contextProvider.get(), repositoryProvider.get());
  }

  public static DisneyModule_ProvideTvDisneyMessagesManagerFactory create(DisneyModule module,
      Provider<Context> contextProvider, Provider<Messages.Repository> repositoryProvider) {
    return new DisneyModule_ProvideTvDisneyMessagesManagerFactory(module, contextProvider, repositoryProvider);
  }

  public static TvDisneyMessages.Manager provideTvDisneyMessagesManager(DisneyModule instance,
      Context context, Messages.Repository repository) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideTvDisneyMessagesManager(context, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
