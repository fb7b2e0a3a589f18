/*
 * Supplies a MessagesRetrieval by passing a locale String, a Startup.Service and a
 * Messages.Repository to the module's provideMessagesRetrieval method. get() resolves the three
 * providers and forwards their values to the static method, which performs the module call and the
 * null check. The static method can be used alone when the locale and dependencies are already
 * known. create() and the constructor are interchangeable.
 */
package com.evtetec.datg.android.disney.ott.startup;

import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.startup.steps.MessagesRetrieval;
import com.evtetec.datg.android.starlord.startup.steps.Startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideMessagesRetrievalFactory implements Factory<MessagesRetrieval> {
  private final DisneySplashScreenModule module;

  /**
   * The locale comes from a plain String provider. Its value goes to the module unchanged, with no
   * check here for null or empty text.
   */
  private final Provider<String> localeProvider;

  private final Provider<Startup.Service> startupServiceProvider;

  private final Provider<Messages.Repository> messagesRepositoryProvider;

  public DisneySplashScreenModule_ProvideMessagesRetrievalFactory(
      DisneySplashScreenModule module,
      Provider<String> localeProvider,
      Provider<Startup.Service> startupServiceProvider,
      Provider<Messages.Repository> messagesRepositoryProvider) {
    this.module = module;
    this.localeProvider = localeProvider;
    this.startupServiceProvider = startupServiceProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public MessagesRetrieval get() {
    // The locale is read first, then the startup service, then the messages repository. Each call
    // repeats all three lookups.
    return provideMessagesRetrieval(module, localeProvider.get(), startupServiceProvider.get(), messagesRepositoryProvider.get());
  }

  public static DisneySplashScreenModule_ProvideMessagesRetrievalFactory create(
      DisneySplashScreenModule module,
      Provider<String> localeProvider,
      Provider<Startup.Service> startupServiceProvider,
      Provider<Messages.Repository> messagesRepositoryProvider) {
    return new DisneySplashScreenModule_ProvideMessagesRetrievalFactory(module, localeProvider, startupServiceProvider, messagesRepositoryProvider);
  }

  public static MessagesRetrieval provideMessagesRetrieval(DisneySplashScreenModule instance, String locale, Startup.Service startupService, Messages.Repository messagesRepository) {
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMessagesRetrieval(locale, startupService, messagesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
