/*
 * Builds UnityUpdateVersionViewModel instances for Dagger from three providers: a messages
 * manager, a navigator and an analytics tracker. get resolves each provider at call time and
 * passes the results to newInstance, which calls the constructor in the same order. create only
 * wraps the providers in a new factory and resolves nothing.
 */
package com.evtetec.datg.android.disneynow.game.prompt.update;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnityUpdateVersionViewModel_Factory implements Factory<UnityUpdateVersionViewModel> {
  private final Provider<DisneyMessages.Manager> messagesServiceProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public UnityUpdateVersionViewModel_Factory(
      Provider<DisneyMessages.Manager> messagesServiceProvider,
      Provider<Disney.Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.messagesServiceProvider = messagesServiceProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public UnityUpdateVersionViewModel get() {
    // Nothing is cached here: every get call resolves all three providers and constructs a new
    // view model.
    return newInstance(messagesServiceProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get());
  }

  public static UnityUpdateVersionViewModel_Factory create(
      Provider<DisneyMessages.Manager> messagesServiceProvider,
      Provider<Disney.Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new UnityUpdateVersionViewModel_Factory(messagesServiceProvider, navigatorProvider, analyticsTrackerProvider);
  }

  /**
   * Being static, this lets callers that already hold the dependencies build the view model
   * without providers. The argument order must match the constructor's.
   */
  public static UnityUpdateVersionViewModel newInstance(DisneyMessages.Manager messagesService,
      Disney.Navigator navigator, AnalyticsTracker analyticsTracker) {
    return new UnityUpdateVersionViewModel(messagesService, navigator, analyticsTracker);
  }
}
