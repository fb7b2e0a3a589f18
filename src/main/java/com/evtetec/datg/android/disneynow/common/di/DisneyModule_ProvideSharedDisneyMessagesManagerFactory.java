/*
 * Dagger factory that obtains the DisneyMessages.Manager from DisneyModule, given a Context and a
 * Messages.Repository. get() resolves both providers on every call and delegates to the static
 * method, which throws if the module returns null.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.common.messages.Messages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideSharedDisneyMessagesManagerFactory implements Factory<DisneyMessages.Manager> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Messages.Repository> repositoryProvider;

  public DisneyModule_ProvideSharedDisneyMessagesManagerFactory(DisneyModule module, Provider<Context> contextProvider, Provider<Messages.Repository> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DisneyMessages.Manager get() {
    // The context comes first and the repository second, matching the module method's parameters.
    return provideSharedDisneyMessagesManager(module, contextProvider.get(), repositoryProvider.get());
  }

  public static DisneyModule_ProvideSharedDisneyMessagesManagerFactory create(DisneyModule module, Provider<Context> contextProvider, Provider<Messages.Repository> repositoryProvider) {
    return new DisneyModule_ProvideSharedDisneyMessagesManagerFactory(module, contextProvider, repositoryProvider);
  }

  public static DisneyMessages.Manager provideSharedDisneyMessagesManager(DisneyModule instance, Context context, Messages.Repository repository) {
    // Whether callers share one manager is up to the module method and the surrounding scoping;
    // this factory keeps no instance between calls.
    return Preconditions.checkNotNull(instance.provideSharedDisneyMessagesManager(context, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
