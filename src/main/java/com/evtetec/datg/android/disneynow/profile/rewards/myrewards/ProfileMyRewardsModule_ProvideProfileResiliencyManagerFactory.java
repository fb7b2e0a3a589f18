/*
 * Supplies the ProfileResiliency.Manager binding by delegating to
 * ProfileMyRewardsModule.provideProfileResiliencyManager. It holds the module and nine providers
 * covering context, content, profile service, three repositories, a Room-backed profile
 * repository, messages and navigation. On each get() call it resolves all nine and passes them
 * through the static provideProfileResiliencyManager, which rejects null. The messages dependency
 * here is Messages.Manager, not the DisneyMessages.Manager the presenter binding takes, so the two
 * bindings need different message types available.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.myrewards;

import android.content.Context;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileMyRewardsModule_ProvideProfileResiliencyManagerFactory implements Factory<ProfileResiliency.Manager> {
  private final ProfileMyRewardsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Profile.Service> profileServiceProvider;

  private final Provider<Profile.Repository> profileRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider;

  private final Provider<Messages.Manager> messageManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Profile.RoomRepository> profileRoomRepositoryProvider;

  /**
   * The constructor only stores the providers; no dependency is resolved or validated until get()
   * is called.
   */
  public ProfileMyRewardsModule_ProvideProfileResiliencyManagerFactory(
      ProfileMyRewardsModule module, Provider<Context> contextProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messageManagerProvider, Provider<Disney.Navigator> navigatorProvider,
      Provider<Profile.RoomRepository> profileRoomRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.profileResiliencyRepositoryProvider = profileResiliencyRepositoryProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.profileRoomRepositoryProvider = profileRoomRepositoryProvider;
  }

  @Override
  public ProfileResiliency.Manager get() {
    // Providers are called in parameter order, starting with the Context and ending with the Room
    // repository. A provider that throws stops resolution before the module method runs. No
    // manager is cached here, so each call asks the module again.
    return provideProfileResiliencyManager(module, contextProvider.get(), contentManagerProvider.get(), profileServiceProvider.get(), profileRepositoryProvider.get(), favoriteRepositoryProvider.get(), profileResiliencyRepositoryProvider.get(), messageManagerProvider.get(), navigatorProvider.get(), profileRoomRepositoryProvider.get());
  }

  public static ProfileMyRewardsModule_ProvideProfileResiliencyManagerFactory create(
      ProfileMyRewardsModule module, Provider<Context> contextProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messageManagerProvider, Provider<Disney.Navigator> navigatorProvider,
      Provider<Profile.RoomRepository> profileRoomRepositoryProvider) {
    return new ProfileMyRewardsModule_ProvideProfileResiliencyManagerFactory(module, contextProvider, contentManagerProvider, profileServiceProvider, profileRepositoryProvider, favoriteRepositoryProvider, profileResiliencyRepositoryProvider, messageManagerProvider, navigatorProvider, profileRoomRepositoryProvider);
  }

  /**
   * Parameter names such as appProfileRepository and dtciProfileRepository are the ones the module
   * method uses. Arguments are matched to the module call by position, so the order here must stay
   * aligned with provideProfileResiliencyManager's signature.
   */
  public static ProfileResiliency.Manager provideProfileResiliencyManager(ProfileMyRewardsModule module,
      Context context, Content.Manager contentManager, Profile.Service profileService,
      Profile.Repository appProfileRepository, FavoriteRepository appFavoriteRepository,
      ProfileResiliency.Repository dtciProfileRepository, Messages.Manager messageManager,
      Disney.Navigator disneyNavigator, Profile.RoomRepository profileRoomRepository) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // dependents such as the presenter binding never receive a null manager.
    return Preconditions.checkNotNull(module.provideProfileResiliencyManager(context, contentManager, profileService, appProfileRepository, appFavoriteRepository, dtciProfileRepository, messageManager, disneyNavigator, profileRoomRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
