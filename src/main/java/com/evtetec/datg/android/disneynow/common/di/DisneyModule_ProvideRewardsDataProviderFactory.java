/*
 * Produces a PinRepository by resolving a profile manager, a content manager and a DisneyMessages
 * manager, then passing them to DisneyModule.provideRewardsDataProvider. Nothing is cached: each
 * get() resolves all three providers and calls the module again. A null result is turned into a
 * NullPointerException.
 */
package com.evtetec.datg.android.disneynow.common.di;

import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pin.PinRepository;

import javax.inject.Provider;

public final class DisneyModule_ProvideRewardsDataProviderFactory implements Factory<PinRepository> {
  private final DisneyModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  public DisneyModule_ProvideRewardsDataProviderFactory(DisneyModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
  }

  @Override
  public PinRepository get() {
    // The three providers are resolved in declaration order before the module runs, and a failure
    // in any of them stops the call.
    return provideRewardsDataProvider(module, profileManagerProvider.get(), contentManagerProvider.get(), messagesManagerProvider.get());
  }

  public static DisneyModule_ProvideRewardsDataProviderFactory create(DisneyModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider) {
    return new DisneyModule_ProvideRewardsDataProviderFactory(module, profileManagerProvider, contentManagerProvider, messagesManagerProvider);
  }

  /**
   * Named for rewards data but returns a PinRepository, the type that
   * DisneyModule_ProvideRewardsModuleFactory and the navigator factory take as input.
   */
  public static PinRepository provideRewardsDataProvider(DisneyModule instance,
      Profile.Manager profileManager, Content.Manager contentManager,
      DisneyMessages.Manager messagesManager) {
    return Preconditions.checkNotNull(instance.provideRewardsDataProvider(profileManager, contentManager, messagesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
