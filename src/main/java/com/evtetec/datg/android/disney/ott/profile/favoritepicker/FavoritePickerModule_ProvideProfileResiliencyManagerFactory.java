/*
 * Supplies ProfileResiliency.Manager to Dagger for the favorite picker. It wraps
 * FavoritePickerModule.provideProfileResiliencyManager, which needs nine inputs: the Android
 * Context, the content manager, the profile service, the profile, favorite, resiliency and room
 * repositories, the messages manager and the navigator. The constructor and create only record
 * providers; get() resolves them in declaration order and hands the results to the module, whose
 * return value must be non-null. The presenter factory in this package takes a provider of this
 * same manager type.
 */
package com.evtetec.datg.android.disney.ott.profile.favoritepicker;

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

public final class FavoritePickerModule_ProvideProfileResiliencyManagerFactory implements Factory<ProfileResiliency.Manager> {
  private final FavoritePickerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  /**
   * Profile.Service and Profile.Repository are inputs separate from Profile.RoomRepository and
   * FavoriteRepository. Each is resolved through its own provider and passed to the module
   * unchanged.
   */
  private final Provider<Profile.Service> profileServiceProvider;

  private final Provider<Profile.Repository> profileRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider;

  /**
   * Typed as the shared Messages.Manager, not the DisneyMessages.Manager that the presenter
   * factory takes.
   */
  private final Provider<Messages.Manager> messageManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Profile.RoomRepository> profileRoomRepositoryProvider;

  /**
   * Only stores references; no provider is called until get().
   */
  public FavoritePickerModule_ProvideProfileResiliencyManagerFactory(
      FavoritePickerModule module, Provider<Context> contextProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messageManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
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

  @Override public ProfileResiliency.Manager get() {
    // Nine provider calls happen on each get(), before the module runs. If any of them throws, the
    // manager is not built, and no result is kept between calls.
    return provideProfileResiliencyManager(module, contextProvider.get(), contentManagerProvider.get(), profileServiceProvider.get(), profileRepositoryProvider.get(), favoriteRepositoryProvider.get(), profileResiliencyRepositoryProvider.get(), messageManagerProvider.get(), navigatorProvider.get(), profileRoomRepositoryProvider.get());
  }

  public static FavoritePickerModule_ProvideProfileResiliencyManagerFactory create(FavoritePickerModule module,
      Provider<Context> contextProvider, Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messageManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Profile.RoomRepository> profileRoomRepositoryProvider) {
    return new FavoritePickerModule_ProvideProfileResiliencyManagerFactory(module, contextProvider, contentManagerProvider, profileServiceProvider, profileRepositoryProvider, favoriteRepositoryProvider, profileResiliencyRepositoryProvider, messageManagerProvider, navigatorProvider, profileRoomRepositoryProvider);
  }

  /**
   * Direct call path for callers that already hold the nine values; the module receives them in
   * the same order as they appear here.
   */
  public static ProfileResiliency.Manager provideProfileResiliencyManager(FavoritePickerModule module,
      Context context, Content.Manager contentManager, Profile.Service profileService,
      Profile.Repository profileRepository, FavoriteRepository favoriteRepository,
      ProfileResiliency.Repository profileResiliencyRepository, Messages.Manager messageManager,
      Disney.Navigator navigator, Profile.RoomRepository profileRoomRepository) {
    // Rejects a null manager with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideProfileResiliencyManager(context, contentManager, profileService, profileRepository, favoriteRepository, profileResiliencyRepository, messageManager, navigator, profileRoomRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
