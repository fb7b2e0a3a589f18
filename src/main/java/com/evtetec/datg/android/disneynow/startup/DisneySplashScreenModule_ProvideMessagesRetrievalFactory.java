/*
 * Supplies the messages retrieval step. Each get() resolves a locale string, the startup service
 * and the messages repository, in that order, and passes them via the static
 * provideMessagesRetrieval to the module. The module's result must not be null, or a
 * NullPointerException is thrown. The constructor and create() only store the module and
 * providers.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.startup.steps.MessagesRetrieval;
import com.evtetec.datg.android.starlord.startup.steps.Startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideMessagesRetrievalFactory implements Factory<MessagesRetrieval> {
  private final DisneySplashScreenModule module;

  /**
   * The locale is resolved as a plain String and forwarded unchanged; nothing here checks its
   * format, so an empty or null value reaches the module as is.
   */
  private final Provider<String> localeProvider;

  private final Provider<Startup.Service> startupServiceProvider;

  private final Provider<Messages.Repository> messagesRepositoryProvider;

  public DisneySplashScreenModule_ProvideMessagesRetrievalFactory(DisneySplashScreenModule module, Provider<String> localeProvider, Provider<Startup.Service> startupServiceProvider, Provider<Messages.Repository> messagesRepositoryProvider) {
    this.module = module;
    this.localeProvider = localeProvider;
    this.startupServiceProvider = startupServiceProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public MessagesRetrieval get() {
    return provideMessagesRetrieval(module, localeProvider.get(), startupServiceProvider.get(), messagesRepositoryProvider.get());
  }

  public static DisneySplashScreenModule_ProvideMessagesRetrievalFactory create(DisneySplashScreenModule module, Provider<String> localeProvider, Provider<Startup.Service> startupServiceProvider, Provider<Messages.Repository> messagesRepositoryProvider) {
    return new DisneySplashScreenModule_ProvideMessagesRetrievalFactory(module, localeProvider, startupServiceProvider, messagesRepositoryProvider);
  }

  /**
   * The locale comes first, matching the module method's parameter order.
   */
  public static MessagesRetrieval provideMessagesRetrieval(DisneySplashScreenModule instance, String locale, Startup.Service startupService, Messages.Repository messagesRepository) {
    return Preconditions.checkNotNull(instance.provideMessagesRetrieval(locale, startupService, messagesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
