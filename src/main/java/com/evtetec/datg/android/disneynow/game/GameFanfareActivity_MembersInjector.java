/*
 * Fills the analyticsTracker and messageManager fields of a GameFanfareActivity from two
 * providers. On every call, injectMembers takes a value from each provider, the tracker first and
 * then the message manager, and writes it straight into the activity's field. The static inject
 * methods do the same assignments with values supplied directly.
 */
package com.evtetec.datg.android.disneynow.game;

import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class GameFanfareActivity_MembersInjector implements MembersInjector<GameFanfareActivity> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<DisneyMessages.Manager> messageManagerProvider;

  public GameFanfareActivity_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<DisneyMessages.Manager> messageManagerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.messageManagerProvider = messageManagerProvider;
  }

  @Override
  public void injectMembers(GameFanfareActivity instance) {
    // Values are fetched from the providers only here, never when the injector is built. Until
    // injectMembers runs, the activity's two fields keep whatever they held before.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
  }

  public static MembersInjector<GameFanfareActivity> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<DisneyMessages.Manager> messageManagerProvider) {
    return new GameFanfareActivity_MembersInjector(analyticsTrackerProvider, messageManagerProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disneynow.game.GameFanfareActivity.analyticsTracker")
  public static void injectAnalyticsTracker(GameFanfareActivity instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disneynow.game.GameFanfareActivity.messageManager")
  public static void injectMessageManager(GameFanfareActivity instance,
      DisneyMessages.Manager messageManager) {
    instance.messageManager = messageManager;
  }
}
