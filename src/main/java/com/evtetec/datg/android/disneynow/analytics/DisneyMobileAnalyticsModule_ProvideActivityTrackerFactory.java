/*
 * Supplies an ActivityTracker to Dagger by passing a Context, a Profile.Manager and a version-name
 * String to DisneyMobileAnalyticsModule.provideActivityTracker. The constructor and create only
 * store the module and the three providers. get() resolves the providers when it is called, and
 * the static provideActivityTracker then makes the module call and applies the null check. No
 * tracker is cached in this class, so each get() call asks the module again.
 */
package com.evtetec.datg.android.disneynow.analytics;

import android.content.Context;

import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import j2.ActivityTracker;

import javax.inject.Provider;

public final class DisneyMobileAnalyticsModule_ProvideActivityTrackerFactory implements Factory<ActivityTracker> {
  private final DisneyMobileAnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<String> versionNameProvider;

  public DisneyMobileAnalyticsModule_ProvideActivityTrackerFactory(
      DisneyMobileAnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<String> versionNameProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public ActivityTracker get() {
    // The providers are resolved left to right, Context first, on every call. If one of them
    // throws, the later providers are not resolved and the module is never called.
    return provideActivityTracker(
        module, contextProvider.get(), profileManagerProvider.get(), versionNameProvider.get());
  }

  public static DisneyMobileAnalyticsModule_ProvideActivityTrackerFactory create(
      DisneyMobileAnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<String> versionNameProvider) {
    return new DisneyMobileAnalyticsModule_ProvideActivityTrackerFactory(
        module, contextProvider, profileManagerProvider, versionNameProvider);
  }

  public static ActivityTracker provideActivityTracker(
      DisneyMobileAnalyticsModule instance,
      Context context,
      Profile.Manager profileManager,
      String versionName) {
    // If the module returns null, this throws a NullPointerException with the given message, so
    // callers never receive a null tracker.
    return Preconditions.checkNotNull(
        instance.provideActivityTracker(context, profileManager, versionName),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
