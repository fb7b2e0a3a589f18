/*
 * Supplies the Profile.Manager from seven inputs: a Context, the profile repository, the favorite
 * repository, a video progress repository, the profile service, the profile room repository and
 * the rewards repository. get() pulls each from its provider in that order and passes them to the
 * static provide method, which calls the module and refuses a null manager. No values are cached
 * between calls, so every request rebuilds the argument list from the providers.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.ProfileRewards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TvManagerModule_ProvideProfileManagerFactory implements Factory<Profile.Manager> {
  private final TvManagerModule module;

  private final Provider<Context> contextProvider;

  /**
   * Profile.Repository and Profile.RoomRepository are distinct nested types, so each needs its own
   * binding.
   */
  private final Provider<Profile.Repository> profileRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  /**
   * Shares the VideoProgressRepository type with the progress handler factory's input; the wiring
   * decides whether the same repository reaches both.
   */
  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  private final Provider<Profile.Service> profileServiceProvider;

  private final Provider<Profile.RoomRepository> profileRoomRepositoryProvider;

  private final Provider<ProfileRewards.Repository> rewardsRepositoryProvider;

  /**
   * create and this constructor take the same arguments in the same order; create only forwards to
   * it.
   */
  public TvManagerModule_ProvideProfileManagerFactory(TvManagerModule module,
      Provider<Context> contextProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.RoomRepository> profileRoomRepositoryProvider,
      Provider<ProfileRewards.Repository> rewardsRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.profileRoomRepositoryProvider = profileRoomRepositoryProvider;
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
  }

  @Override
  public Profile.Manager get() {
    // The seven provider calls run left to right on every request; if one throws, the remaining
    // providers and the module are not called.
    return provideProfileManager(module, contextProvider.get(), profileRepositoryProvider.get(), favoriteRepositoryProvider.get(), videoProgressRepositoryProvider.get(), profileServiceProvider.get(), profileRoomRepositoryProvider.get(), rewardsRepositoryProvider.get());
  }

  public static TvManagerModule_ProvideProfileManagerFactory create(TvManagerModule module,
      Provider<Context> contextProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<Profile.Service> profileServiceProvider,
      Provider<Profile.RoomRepository> profileRoomRepositoryProvider,
      Provider<ProfileRewards.Repository> rewardsRepositoryProvider) {
    return new TvManagerModule_ProvideProfileManagerFactory(module, contextProvider, profileRepositoryProvider, favoriteRepositoryProvider, videoProgressRepositoryProvider, profileServiceProvider, profileRoomRepositoryProvider, rewardsRepositoryProvider);
  }

  public static Profile.Manager provideProfileManager(TvManagerModule instance, Context context,
      Profile.Repository profileRepository, FavoriteRepository favoriteRepository,
      VideoProgressRepository videoProgressRepository, Profile.Service profileService,
      Profile.RoomRepository profileRoomRepository, ProfileRewards.Repository rewardsRepository) {
    // All seven parameters have distinct types, so reordering the arguments here would not
    // compile. Adding a dependency means changing the fields, the constructor, create, get and
    // this method together.
    return Preconditions.checkNotNull(instance.provideProfileManager(context, profileRepository, favoriteRepository, videoProgressRepository, profileService, profileRoomRepository, rewardsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
