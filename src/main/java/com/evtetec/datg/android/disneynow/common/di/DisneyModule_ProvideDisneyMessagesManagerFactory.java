/*
 * Builds the app-specific message manager from a Context and a Messages.Repository, mirroring the
 * plain Messages.Manager factory in this package, which takes the same two inputs. get() resolves
 * the Context and then the repository, and the static helper rejects a null result with
 * NullPointerException.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.common.messages.Messages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideDisneyMessagesManagerFactory implements Factory<DisneyMessages.Manager> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  /**
   * Its type matches the repository the plain message manager factory uses; whether it is the same
   * instance depends on how it is bound.
   */
  private final Provider<Messages.Repository> repositoryProvider;

  public DisneyModule_ProvideDisneyMessagesManagerFactory(DisneyModule module, Provider<Context> contextProvider, Provider<Messages.Repository> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DisneyMessages.Manager get() {
    return provideDisneyMessagesManager(module, contextProvider.get(), repositoryProvider.get());
  }

  public static DisneyModule_ProvideDisneyMessagesManagerFactory create(DisneyModule module, Provider<Context> contextProvider, Provider<Messages.Repository> repositoryProvider) {
    return new DisneyModule_ProvideDisneyMessagesManagerFactory(module, contextProvider, repositoryProvider);
  }

  public static DisneyMessages.Manager provideDisneyMessagesManager(DisneyModule instance, Context context, Messages.Repository repository) {
    // Nothing is cached, so each call may produce a new manager.
    return Preconditions.checkNotNull(instance.provideDisneyMessagesManager(context, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
