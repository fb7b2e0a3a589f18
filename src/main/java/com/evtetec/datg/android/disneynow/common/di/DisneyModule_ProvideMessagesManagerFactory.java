/*
 * Builds the plain Messages.Manager from a Context and a Messages.Repository; the player creation
 * error handler factory depends on this type. get() resolves the Context and then the repository,
 * and the static helper throws NullPointerException if the module returns null.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import com.evtetec.datg.android.starlord.common.messages.Messages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideMessagesManagerFactory implements Factory<Messages.Manager> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Messages.Repository> repositoryProvider;

  public DisneyModule_ProvideMessagesManagerFactory(DisneyModule module, Provider<Context> contextProvider, Provider<Messages.Repository> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Messages.Manager get() {
    // Both providers are read on each call, and no manager is kept here.
    return provideMessagesManager(module, contextProvider.get(), repositoryProvider.get());
  }

  public static DisneyModule_ProvideMessagesManagerFactory create(DisneyModule module, Provider<Context> contextProvider, Provider<Messages.Repository> repositoryProvider) {
    return new DisneyModule_ProvideMessagesManagerFactory(module, contextProvider, repositoryProvider);
  }

  public static Messages.Manager provideMessagesManager(DisneyModule instance, Context context, Messages.Repository repository) {
    // Takes the same inputs as the app-specific message manager factory but calls a different
    // module method and returns a different type.
    return Preconditions.checkNotNull(instance.provideMessagesManager(context, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
