/*
 * Produces a DisneyPromptCriteria.Factory for Dagger from GamePlayerModule, giving the module a
 * NotificationManager and a UserConfigRepository. The constructor only stores the module and the
 * two providers. get resolves both providers, notification manager first, and passes them to the
 * static provide method, which calls the module and fails on a null result. The static create and
 * provide methods let callers build the factory, or the value, without an existing instance.
 */
package com.evtetec.datg.android.disneynow.game;

import com.evtetec.datg.android.disney.common.ui.prompt.DisneyPromptCriteria;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.milano.notifications.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GamePlayerModule_ProvideDisneyPromptCriteriaFactoryFactory implements Factory<DisneyPromptCriteria.Factory> {
  private final GamePlayerModule module;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  public GamePlayerModule_ProvideDisneyPromptCriteriaFactoryFactory(GamePlayerModule module,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.notificationManagerProvider = notificationManagerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public DisneyPromptCriteria.Factory get() {
    // Each get repeats the module call, so if one criteria factory is shared across injection
    // sites, that reuse has to be arranged outside this class.
    return provideDisneyPromptCriteriaFactory(module, notificationManagerProvider.get(), userConfigRepositoryProvider.get());
  }

  public static GamePlayerModule_ProvideDisneyPromptCriteriaFactoryFactory create(
      GamePlayerModule module, Provider<NotificationManager> notificationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new GamePlayerModule_ProvideDisneyPromptCriteriaFactoryFactory(module, notificationManagerProvider, userConfigRepositoryProvider);
  }

  public static DisneyPromptCriteria.Factory provideDisneyPromptCriteriaFactory(
      GamePlayerModule module, NotificationManager notificationManager,
      UserConfigRepository userConfigRepository) {
    return Preconditions.checkNotNull(module.provideDisneyPromptCriteriaFactory(notificationManager, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
