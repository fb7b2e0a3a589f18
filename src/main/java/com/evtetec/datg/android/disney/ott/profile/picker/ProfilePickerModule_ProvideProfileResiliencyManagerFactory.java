/*
 * Produces the ProfileResiliency.Manager for Dagger by passing nine resolved dependencies to
 * ProfilePickerModule.provideProfileResiliencyManager. Those dependencies are an Android Context,
 * the content manager, the profile service, the profile, favorite, resiliency and room
 * repositories, the messages manager and the navigator. The providers are stored at construction
 * and read only inside get(), which passes their values to the static
 * provideProfileResiliencyManager; that helper calls the module and turns a null result into an
 * error. The presenter factory in this package takes a Provider of ProfileResiliency.Manager,
 * which is the type this factory builds.
 */
package com.evtetec.datg.android.disney.ott.profile.picker;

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

public final class ProfilePickerModule_ProvideProfileResiliencyManagerFactory implements Factory<ProfileResiliency.Manager> {
  private final ProfilePickerModule module;

  /**
   * Supplies the Android Context, which is passed first to the module method; like the other
   * providers, it is read only when get() runs.
   */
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
   * Stores the module and the nine providers without resolving any of them, so no repository or
   * service is created until get() is called.
   */
  public ProfilePickerModule_ProvideProfileResiliencyManagerFactory(
      ProfilePickerModule module,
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
    // Each call resolves all nine providers in parameter order, from context to the room
    // repository, and then asks the module for a manager; this class keeps no instance between
    // calls.
    return provideProfileResiliencyManager(module, contextProvider.get(), contentManagerProvider.get(), profileServiceProvider.get(), profileRepositoryProvider.get(), favoriteRepositoryProvider.get(), profileResiliencyRepositoryProvider.get(), messageManagerProvider.get(), navigatorProvider.get(), profileRoomRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor that takes the same ten arguments in the same order.
   */
  public static ProfilePickerModule_ProvideProfileResiliencyManagerFactory create(
      ProfilePickerModule module,
      Provider<Context> contextProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messageManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Profile.RoomRepository> profileRoomRepositoryProvider) {
    return new ProfilePickerModule_ProvideProfileResiliencyManagerFactory(module, contextProvider, contentManagerProvider, profileServiceProvider, profileRepositoryProvider, favoriteRepositoryProvider, profileResiliencyRepositoryProvider, messageManagerProvider, navigatorProvider, profileRoomRepositoryProvider);
  }

  /**
   * Runs the module binding with values that are already resolved, so callers that hold the
   * dependencies can skip the providers but still get the null check.
   */
  public static ProfileResiliency.Manager provideProfileResiliencyManager(
      ProfilePickerModule instance,
      Context context,
      Content.Manager contentManager,
      Profile.Service profileService,
      Profile.Repository profileRepository,
      FavoriteRepository favoriteRepository,
      ProfileResiliency.Repository profileResiliencyRepository,
      Messages.Manager messageManager,
      Disney.Navigator navigator,
      Profile.RoomRepository profileRoomRepository) {
    // The module method is not marked @Nullable, so a null manager fails here with a
    // NullPointerException that carries this message.
    return Preconditions.checkNotNull(instance.provideProfileResiliencyManager(context, contentManager, profileService, profileRepository, favoriteRepository, profileResiliencyRepository, messageManager, navigator, profileRoomRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
