/*
 * Dagger Factory that produces the ProfileResiliency.Manager used by the profile-edit module. It
 * calls ProfileEditModule.provideProfileResiliencyManager with nine dependencies: an Android
 * Context, the content manager, the profile service, the profile repository, a FavoriteRepository,
 * the resiliency repository, a Messages.Manager, the navigator and the profile Room repository.
 * Each dependency is held as a Provider and resolved only inside get(). create() mirrors the
 * constructor, and the static provide method builds the manager from resolved values.
 */
package com.evtetec.datg.android.disney.ott.profile.edit;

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

public final class ProfileEditModule_ProvideProfileResiliencyManagerFactory implements Factory<ProfileResiliency.Manager> {
  private final ProfileEditModule module;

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
   * Only stores the module and the nine Providers; nothing is resolved yet. Every Provider is
   * required by get(), so none may be null when get() runs.
   */
  public ProfileEditModule_ProvideProfileResiliencyManagerFactory(ProfileEditModule module,
      Provider<Context> contextProvider, Provider<Content.Manager> contentManagerProvider,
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
    // Each call resolves all nine providers in the declared order, from the Context to the Room
    // repository, and passes the results to the module. If the module method itself returns a new
    // object, each get() yields a fresh manager unless an outer scope caches this factory's
    // output.
    return provideProfileResiliencyManager(module, contextProvider.get(), contentManagerProvider.get(), profileServiceProvider.get(), profileRepositoryProvider.get(), favoriteRepositoryProvider.get(), profileResiliencyRepositoryProvider.get(), messageManagerProvider.get(), navigatorProvider.get(), profileRoomRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the Providers in the same order.
   */
  public static ProfileEditModule_ProvideProfileResiliencyManagerFactory create(
      ProfileEditModule module, Provider<Context> contextProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ProfileResiliency.Repository> profileResiliencyRepositoryProvider,
      Provider<Messages.Manager> messageManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<Profile.RoomRepository> profileRoomRepositoryProvider) {
    return new ProfileEditModule_ProvideProfileResiliencyManagerFactory(module, contextProvider, contentManagerProvider, profileServiceProvider, profileRepositoryProvider, favoriteRepositoryProvider, profileResiliencyRepositoryProvider, messageManagerProvider, navigatorProvider, profileRoomRepositoryProvider);
  }

  /**
   * Lets a caller build the manager from dependencies that are already resolved. Note that it
   * takes Messages.Manager, whereas the presenter factory takes DisneyMessages.Manager.
   */
  public static ProfileResiliency.Manager provideProfileResiliencyManager(
      ProfileEditModule module, Context context, Content.Manager contentManager,
      Profile.Service profileService, Profile.Repository profileRepository,
      FavoriteRepository favoriteRepository,
      ProfileResiliency.Repository profileResiliencyRepository, Messages.Manager messageManager,
      Disney.Navigator navigator, Profile.RoomRepository profileRoomRepository) {
    // A null from the module method turns into a NullPointerException with this message instead of
    // entering the graph.
    return Preconditions.checkNotNull(module.provideProfileResiliencyManager(context, contentManager, profileService, profileRepository, favoriteRepository, profileResiliencyRepository, messageManager, navigator, profileRoomRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
