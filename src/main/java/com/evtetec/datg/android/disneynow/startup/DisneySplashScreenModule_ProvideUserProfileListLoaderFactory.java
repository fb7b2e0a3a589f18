/*
 * Supplies the user profile list loader step to the dependency graph. The constructor and create()
 * store the module and six providers without resolving them. Each get() resolves the content
 * manager, profile repository, tracker, resiliency manager, room repository and profile manager.
 * It then calls the module method directly rather than going through the static
 * provideUserProfileListLoader. Both paths apply the same null check, so the two must be kept in
 * step when the module method's parameters change.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.startup.steps.UserProfileListLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a UserProfileListLoader from six profile and content collaborators through
 * DisneySplashScreenModule.provideUserProfileListLoader.
 */
public final class DisneySplashScreenModule_ProvideUserProfileListLoaderFactory
    implements Factory<UserProfileListLoader> {
  /**
   * Shared by every get(); the module alone decides how the loader is assembled from the six
   * inputs.
   */
  private final DisneySplashScreenModule module;

  private final Provider<Content.Manager> contentManagerProvider;

  /**
   * Profile.Repository and Profile.RoomRepository are separate types, and both are passed; which
   * store the loader reads from is decided inside the module method.
   */
  private final Provider<Profile.Repository> profileRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Resolved fourth, after the tracker; if an earlier provider throws, this one is not queried.
   */
  private final Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider;

  private final Provider<Profile.RoomRepository> profileRoomRepositoryProvider;

  /**
   * Resolved last, so it is only reached when the five earlier providers have all returned.
   */
  private final Provider<Profile.Manager> profileManagerProvider;

  /**
   * Plain field assignment with no null checks; a null provider passed here only surfaces as a
   * NullPointerException the first time get() dereferences it.
   */
  public DisneySplashScreenModule_ProvideUserProfileListLoaderFactory(
      DisneySplashScreenModule module,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<Profile.RoomRepository> profileRoomRepositoryProvider,
      Provider<Profile.Manager> profileManagerProvider) {
    this.module = module;
    this.contentManagerProvider = contentManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.profileResiliencyManagerProvider = profileResiliencyManagerProvider;
    this.profileRoomRepositoryProvider = profileRoomRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  /**
   * Because this inlines the module call instead of delegating to the static method, a change made
   * to one of the two calls is not picked up by the other.
   */
  @Override
  public UserProfileListLoader get() {
    // Providers are resolved in parameter order on every call, and the loader must not be null or
    // NullPointerException is thrown with the message below.
    return Preconditions.checkNotNull(
        module.provideUserProfileListLoader(
            contentManagerProvider.get(),
            profileRepositoryProvider.get(),
            analyticsTrackerProvider.get(),
            profileResiliencyManagerProvider.get(),
            profileRoomRepositoryProvider.get(),
            profileManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static wiring entry; nothing is resolved until get() runs.
   */
  public static DisneySplashScreenModule_ProvideUserProfileListLoaderFactory create(
      DisneySplashScreenModule module,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Profile.Repository> profileRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ProfileResiliency.Manager> profileResiliencyManagerProvider,
      Provider<Profile.RoomRepository> profileRoomRepositoryProvider,
      Provider<Profile.Manager> profileManagerProvider) {
    // Passes the arguments through unchanged in constructor order and adds no checks of its own.
    return new DisneySplashScreenModule_ProvideUserProfileListLoaderFactory(
        module,
        contentManagerProvider,
        profileRepositoryProvider,
        analyticsTrackerProvider,
        profileResiliencyManagerProvider,
        profileRoomRepositoryProvider,
        profileManagerProvider);
  }

  /**
   * Variant with resolved collaborators; the order must match the module method's parameters and
   * the null check still applies.
   */
  public static UserProfileListLoader provideUserProfileListLoader(
      DisneySplashScreenModule module,
      Content.Manager contentManager,
      Profile.Repository profileRepository,
      AnalyticsTracker analyticsTracker,
      ProfileResiliency.Manager profileResiliencyManager,
      Profile.RoomRepository profileRoomRepository,
      Profile.Manager profileManager) {
    // Forwards the resolved values in the order they arrive. All six parameter types differ, so
    // the compiler rejects a swapped pair rather than letting it reach the module.
    return Preconditions.checkNotNull(
        module.provideUserProfileListLoader(
            contentManager,
            profileRepository,
            analyticsTracker,
            profileResiliencyManager,
            profileRoomRepository,
            profileManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
