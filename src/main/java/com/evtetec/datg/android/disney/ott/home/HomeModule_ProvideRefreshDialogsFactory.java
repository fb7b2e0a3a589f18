/*
 * Supplies the home screen's list of dialog proxies to Dagger by delegating to
 * HomeModule.provideRefreshDialogs. The constructor and create only store the module and four
 * providers. Each get() resolves the messages manager, analytics tracker, profile manager and
 * navigator from those providers, then hands them to the static provideRefreshDialogs. That method
 * calls the module and rejects a null list.
 */
package com.evtetec.datg.android.disney.ott.home;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class HomeModule_ProvideRefreshDialogsFactory implements Factory<List<DisneyDialog.Proxy>> {
  private final HomeModule module;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  public HomeModule_ProvideRefreshDialogsFactory(
      HomeModule module,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Disney.Navigator> navigatorProvider) {
    this.module = module;
    this.messagesManagerProvider = messagesManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public List<DisneyDialog.Proxy> get() {
    // Java evaluates the provider calls left to right, so the messages manager is resolved first
    // and the navigator last; if one throws, the later providers and the module are never reached.
    // Whether get() returns the same list each time depends on the module and on the providers'
    // bindings.
    return provideRefreshDialogs(
        module,
        messagesManagerProvider.get(),
        analyticsTrackerProvider.get(),
        profileManagerProvider.get(),
        navigatorProvider.get());
  }

  public static HomeModule_ProvideRefreshDialogsFactory create(
      HomeModule module,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Disney.Navigator> navigatorProvider) {
    return new HomeModule_ProvideRefreshDialogsFactory(
        module,
        messagesManagerProvider,
        analyticsTrackerProvider,
        profileManagerProvider,
        navigatorProvider);
  }

  /**
   * Static entry point for callers that already hold the four dependencies. A null list from the
   * module raises NullPointerException with the message below instead of reaching the injection
   * site.
   */
  public static List<DisneyDialog.Proxy> provideRefreshDialogs(
      HomeModule module,
      DisneyMessages.Manager messagesManager,
      AnalyticsTracker analyticsTracker,
      Profile.Manager profileManager,
      Disney.Navigator navigator) {
    return Preconditions.checkNotNull(
        module.provideRefreshDialogs(
            messagesManager,
            analyticsTracker,
            profileManager,
            navigator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
