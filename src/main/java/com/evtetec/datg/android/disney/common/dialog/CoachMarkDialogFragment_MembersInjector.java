/*
 * Injects an analytics tracker into a coach mark dialog fragment: injectMembers reads the tracker
 * provider on each call and writes the result straight into the fragment's analyticsTracker field.
 */
package com.evtetec.datg.android.disney.common.dialog;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CoachMarkDialogFragment_MembersInjector implements MembersInjector<CoachMarkDialogFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public CoachMarkDialogFragment_MembersInjector(
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<CoachMarkDialogFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new CoachMarkDialogFragment_MembersInjector(analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(CoachMarkDialogFragment instance) {
    // A fresh provider read per call means the fragment gets whatever instance the tracker
    // binding's scope yields; injecting twice overwrites the field.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.common.dialog.CoachMarkDialogFragment.analyticsTracker")
  public static void injectAnalyticsTracker(
      CoachMarkDialogFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
