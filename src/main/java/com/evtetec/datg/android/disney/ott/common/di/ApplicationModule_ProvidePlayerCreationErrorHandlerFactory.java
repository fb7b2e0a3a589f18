/*
 * Assembles a PlayerCreationErrorHandler for Dagger from two dependencies, a Context and a
 * Messages.Manager. The factory keeps the module and one provider for each. get() resolves both
 * providers in argument order and passes them to the static providePlayerCreationErrorHandler,
 * which calls the module and rejects a null result with NullPointerException.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePlayerCreationErrorHandlerFactory
    implements Factory<PlayerCreationErrorHandler> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Source of the Messages.Manager that is handed to the module as its second argument.
   */
  private final Provider<Messages.Manager> messagesManagerProvider;

  public ApplicationModule_ProvidePlayerCreationErrorHandlerFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<Messages.Manager> messagesManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.messagesManagerProvider = messagesManagerProvider;
  }

  @Override
  public PlayerCreationErrorHandler get() {
    // Both providers are read on every call, so each handler is built from the values they return
    // at that moment.
    return providePlayerCreationErrorHandler(
        module, contextProvider.get(), messagesManagerProvider.get());
  }

  public static ApplicationModule_ProvidePlayerCreationErrorHandlerFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<Messages.Manager> messagesManagerProvider) {
    return new ApplicationModule_ProvidePlayerCreationErrorHandlerFactory(
        module, contextProvider, messagesManagerProvider);
  }

  /**
   * A caller that already holds both values can use this directly and skip the provider lookups.
   */
  public static PlayerCreationErrorHandler providePlayerCreationErrorHandler(
      ApplicationModule module, Context context, Messages.Manager manager) {
    return Preconditions.checkNotNull(
        module.providePlayerCreationErrorHandler(context, manager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
