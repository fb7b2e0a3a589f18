/*
 * Fills the analytics tracker and profile manager fields of a DisneyWebViewActivity that already
 * exists. The constructor and create only store the two providers. Each injectMembers call then
 * pulls one value from each provider and assigns it, so nothing is resolved before injection.
 */
package com.evtetec.datg.android.disneynow.common.Webview;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisneyWebViewActivity_MembersInjector implements MembersInjector<DisneyWebViewActivity> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<Profile.Manager> profileManagerProvider;

  public DisneyWebViewActivity_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Profile.Manager> profileManagerProvider) {
    // These asserts run only when the JVM enables assertions. Otherwise a null provider is stored
    // and fails at injection with a NullPointerException.
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<DisneyWebViewActivity> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Profile.Manager> profileManagerProvider) {
    return new DisneyWebViewActivity_MembersInjector(analyticsTrackerProvider, profileManagerProvider);
  }

  @Override
  public void injectMembers(DisneyWebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether the activity gets a shared instance depends
    // on how those providers are scoped.
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.profileManager = profileManagerProvider.get();
  }
}
