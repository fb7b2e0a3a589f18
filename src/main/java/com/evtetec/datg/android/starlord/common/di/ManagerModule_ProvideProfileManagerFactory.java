/*
 * Builds the Profile.Manager from seven inputs gathered through providers: a Context, a
 * Profile.Repository, a FavoriteRepository, a VideoProgressRepository, a Profile.Service, a
 * Profile.RoomRepository and a ProfileRewards.Repository. The providers are stored when the
 * factory is constructed and read only inside get(), which forwards all seven values to
 * ManagerModule.provideProfileManager. Because every dependency has a distinct type, a mis-ordered
 * argument would fail to compile rather than wire the wrong object. A null manager from the module
 * is rejected with an exception.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.ProfileRewards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideProfileManagerFactory implements Factory<Profile.Manager> {
    /**
     * Module instance that performs the real construction of the profile manager.
     */
    private final ManagerModule module;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the Profile.Repository; this is a different type from the Profile.RoomRepository
     * held further down, and the module receives both.
     */
    private final Provider<Profile.Repository> profileRepositoryProvider;
    private final Provider<FavoriteRepository> favoriteRepositoryProvider;
    /**
     * Video progress data reaches the profile manager through this provider.
     */
    private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;
    private final Provider<Profile.Service> profileServiceProvider;
    /**
     * Second profile-related repository; it is passed to the module after the profile service,
     * matching the module method's parameter order.
     */
    private final Provider<Profile.RoomRepository> profileRoomRepositoryProvider;
    /**
     * Rewards repository, passed last to the module method.
     */
    private final Provider<ProfileRewards.Repository> profileRewardsRepositoryProvider;

    /**
     * All seven providers are only assigned here; calling any of them is deferred to get().
     */
    public ManagerModule_ProvideProfileManagerFactory(ManagerModule module, Provider<Context> contextProvider, Provider<Profile.Repository> profileRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<VideoProgressRepository> videoProgressRepositoryProvider, Provider<Profile.Service> profileServiceProvider, Provider<Profile.RoomRepository> profileRoomRepositoryProvider, Provider<ProfileRewards.Repository> profileRewardsRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.favoriteRepositoryProvider = favoriteRepositoryProvider;
        this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
        this.profileServiceProvider = profileServiceProvider;
        this.profileRoomRepositoryProvider = profileRoomRepositoryProvider;
        this.profileRewardsRepositoryProvider = profileRewardsRepositoryProvider;
    }

    @Override
    public Profile.Manager get() {
        // Each call resolves all seven providers left to right, starting with the context and
        // ending with the rewards repository, then runs the module method again; if, for example,
        // the favourites provider throws, the four providers after it are never read.
        return provideProfileManager(module, contextProvider.get(), profileRepositoryProvider.get(), favoriteRepositoryProvider.get(), videoProgressRepositoryProvider.get(), profileServiceProvider.get(), profileRoomRepositoryProvider.get(), profileRewardsRepositoryProvider.get());
    }

    public static ManagerModule_ProvideProfileManagerFactory create(ManagerModule module, Provider<Context> contextProvider, Provider<Profile.Repository> profileRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider, Provider<VideoProgressRepository> videoProgressRepositoryProvider, Provider<Profile.Service> profileServiceProvider, Provider<Profile.RoomRepository> profileRoomRepositoryProvider, Provider<ProfileRewards.Repository> profileRewardsRepositoryProvider) {
        // Equivalent to the constructor, kept as a static entry point that takes the same eight
        // arguments.
        return new ManagerModule_ProvideProfileManagerFactory(module, contextProvider, profileRepositoryProvider, favoriteRepositoryProvider, videoProgressRepositoryProvider, profileServiceProvider, profileRoomRepositoryProvider, profileRewardsRepositoryProvider);
    }

    public static Profile.Manager provideProfileManager(ManagerModule instance, Context context, Profile.Repository profileRepository, FavoriteRepository favoriteRepository, VideoProgressRepository videoProgressRepository, Profile.Service profileService, Profile.RoomRepository profileRoomRepository, ProfileRewards.Repository profileRewardsRepository) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so a profile manager obtained here is never null.
        return Preconditions.checkNotNull(instance.provideProfileManager(context, profileRepository, favoriteRepository, videoProgressRepository, profileService, profileRoomRepository, profileRewardsRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
