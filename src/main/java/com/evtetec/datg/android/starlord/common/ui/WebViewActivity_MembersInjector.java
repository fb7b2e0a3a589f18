/*
 * Dagger members injector that sets the analyticsTracker field of WebViewActivity. Its create
 * method wraps a Provider. Each injectMembers call asks that provider for a value and passes it to
 * the static injectAnalyticsTracker, which assigns the field.
 */
package com.evtetec.datg.android.starlord.common.ui;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public WebViewActivity_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new WebViewActivity_MembersInjector(analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // The provider is queried at injection time, not at construction, so its binding scope decides
    // whether instances are shared.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.common.ui.WebViewActivity.analyticsTracker")
  public static void injectAnalyticsTracker(WebViewActivity instance,
      AnalyticsTracker analyticsTracker) {
    // Direct field assignment, so the field must be non-private and visible from this package.
    instance.analyticsTracker = analyticsTracker;
  }
}
