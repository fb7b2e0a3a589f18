/*
 * Populates a MoreInfoActivity with two dependencies taken from Dagger providers: an
 * AnalyticsTracker and a MoreInfo presenter. create only wraps the two providers, and
 * injectMembers does the work, setting the tracker through WebViewActivity_MembersInjector's
 * static helper and then the presenter through the local injectPresenter.
 */
package com.evtetec.datg.android.starlord.signin;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.ui.WebViewActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MoreInfoActivity_MembersInjector implements MembersInjector<MoreInfoActivity> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<MoreInfo.Presenter> presenterProvider;

  public MoreInfoActivity_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<MoreInfo.Presenter> presenterProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MoreInfoActivity> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<MoreInfo.Presenter> presenterProvider) {
    return new MoreInfoActivity_MembersInjector(analyticsTrackerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MoreInfoActivity instance) {
    // The tracker is set with WebViewActivity_MembersInjector's helper rather than a local one,
    // which compiles only because MoreInfoActivity is accepted where that helper expects a
    // WebViewActivity.
    WebViewActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    // Each provider is asked once per injection, and the tracker is always assigned before the
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.signin.MoreInfoActivity.presenter")
  public static void injectPresenter(MoreInfoActivity instance, MoreInfo.Presenter presenter) {
    // Assigns the field directly, so presenter cannot be private.
    instance.presenter = presenter;
  }
}
