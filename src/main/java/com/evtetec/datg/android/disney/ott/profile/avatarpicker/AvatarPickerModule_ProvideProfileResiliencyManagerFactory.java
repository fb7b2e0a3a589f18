/*
 * Builds the ProfileResiliency.Manager for the avatar picker from nine dependencies: a Context,
 * the content manager, the profile service, two profile repositories, a favorites repository, the
 * resiliency repository, a messages manager and the navigator. The module and providers are stored
 * once. Every get() resolves all nine providers left to right and passes them to the static proxy,
 * which delegates to AvatarPickerModule.provideProfileResiliencyManager and rejects null. Its
 * product type matches the resiliency input of
 * AvatarPickerModule_ProvideAvatarPickerPresenterFactory.
 */
package com.evtetec.datg.android.disney.ott.profile.avatarpicker;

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

public final class AvatarPickerModule_ProvideProfileResiliencyManagerFactory implements Factory<ProfileResiliency.Manager> {
  private final AvatarPickerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  /**
   * Profile.Service, Profile.Repository and Profile.RoomRepository are distinct nested types of
   * Profile, so each comes from its own binding.
   */
  private final Provider<Profile.Service> profileServiceProvider;

  private final Provider<Profile.Repository> profileRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider;

  /**
   * The Messages.Manager type requested here is not the DisneyMessages.Manager that the avatar
   * picker presenter factory asks for.
   */
  private final Provider<Messages.Manager> messageManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Profile.RoomRepository> profileRoomRepositoryProvider;

  public AvatarPickerModule_ProvideProfileResiliencyManagerFactory(
      AvatarPickerModule module,
      Provider<Context> contextProvider,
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

  @Override
  public ProfileResiliency.Manager get() {
    // All nine providers are queried on every call. If one fails, for example the room repository
    // last in line, the call aborts after the earlier ones have already been resolved.
    return provideProfileResiliencyManager(
        module,
        contextProvider.get(),
        contentManagerProvider.get(),
        profileServiceProvider.get(),
        profileRepositoryProvider.get(),
        favoriteRepositoryProvider.get(),
        profileResiliencyRepositoryProvider.get(),
        messageManagerProvider.get(),
        navigatorProvider.get(),
        profileRoomRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, storing the providers without resolving them.
   */
  public static AvatarPickerModule_ProvideProfileResiliencyManagerFactory create(
      AvatarPickerModule module,
      Provider<Context> contextProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messageManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Profile.RoomRepository> profileRoomRepositoryProvider) {
    return new AvatarPickerModule_ProvideProfileResiliencyManagerFactory(
        module,
        contextProvider,
        contentManagerProvider,
        profileServiceProvider,
        profileRepositoryProvider,
        favoriteRepositoryProvider,
        profileResiliencyRepositoryProvider,
        messageManagerProvider,
        navigatorProvider,
        profileRoomRepositoryProvider);
  }

  /** Proxies {@link AvatarPickerModule#provideProfileResiliencyManager(Context, Content.Manager, Profile.Service, Profile.Repository, FavoriteRepository, ProfileResiliency.Repository, Messages.Manager, Disney.Navigator, Profile.RoomRepository)}. */
  public static ProfileResiliency.Manager provideProfileResiliencyManager(
      AvatarPickerModule instance, Context context, Content.Manager contentManager, Profile.Service profileService, Profile.Repository profileRepository, FavoriteRepository favoriteRepository, ProfileResiliency.Repository profileResiliencyRepository, Messages.Manager messageManager, Disney.Navigator navigator, Profile.RoomRepository profileRoomRepository) {
    // The module method receives the values by position in this order. A null result is turned
    // into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProfileResiliencyManager(context, contentManager, profileService, profileRepository, favoriteRepository, profileResiliencyRepository, messageManager, navigator, profileRoomRepository), /* message= */ "Cannot return null from a non-@Nullable @Provides method");
  }
}
