/*
 * Supplies the player creation error handler, assembled from a Context and a Messages.Manager
 * taken from their providers. get() resolves both in that order, then the static helper calls the
 * module and rejects a null result with NullPointerException. Nothing is cached, so each get()
 * yields whatever the module returns on that call.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePlayerCreationErrorHandlerFactory implements Factory<PlayerCreationErrorHandler> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Source of the message manager handed to the module alongside the Context; the plain message
   * manager factory in this package produces this same type.
   */
  private final Provider<Messages.Manager> messagesManagerProvider;

  public ApplicationModule_ProvidePlayerCreationErrorHandlerFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<Messages.Manager> messagesManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.messagesManagerProvider = messagesManagerProvider;
  }

  @Override
  public PlayerCreationErrorHandler get() {
    // The Context is resolved first, then the message manager.
    return providePlayerCreationErrorHandler(module, contextProvider.get(), messagesManagerProvider.get());
  }

  public static ApplicationModule_ProvidePlayerCreationErrorHandlerFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<Messages.Manager> messagesManagerProvider) {
    return new ApplicationModule_ProvidePlayerCreationErrorHandlerFactory(module, contextProvider, messagesManagerProvider);
  }

  /**
   * Can be called directly when both arguments are already available, and it keeps the same null
   * check.
   */
  public static PlayerCreationErrorHandler providePlayerCreationErrorHandler(ApplicationModule instance, Context context, Messages.Manager messagesManager) {
    return Preconditions.checkNotNull(instance.providePlayerCreationErrorHandler(context, messagesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
