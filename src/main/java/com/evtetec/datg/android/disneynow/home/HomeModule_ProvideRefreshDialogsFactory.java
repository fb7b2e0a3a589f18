/*
 * Supplies the list of dialog proxies that HomeModule's provideRefreshDialogs returns, for Dagger.
 * It uses four providers: a messages manager, an analytics tracker, a profile manager and a
 * navigator. All four are resolved in that order each time get runs, and the values go to the
 * static helper, which calls the module and rejects a null list. It takes the same first four
 * dependencies as the initial dialogs factory, without the content manager or the isKindle flag.
 */
package com.evtetec.datg.android.disneynow.home;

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

  public HomeModule_ProvideRefreshDialogsFactory(HomeModule module,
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
    // Every get resolves all four providers and calls the module again, so any reuse of the list
    // depends on the module or on the component's scoping.
    return provideRefreshDialogs(module, messagesManagerProvider.get(), analyticsTrackerProvider.get(), profileManagerProvider.get(), navigatorProvider.get());
  }

  public static HomeModule_ProvideRefreshDialogsFactory create(HomeModule module,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Disney.Navigator> navigatorProvider) {
    return new HomeModule_ProvideRefreshDialogsFactory(module, messagesManagerProvider, analyticsTrackerProvider, profileManagerProvider, navigatorProvider);
  }

  public static List<DisneyDialog.Proxy> provideRefreshDialogs(HomeModule instance,
      DisneyMessages.Manager messagesManager, AnalyticsTracker analyticsTracker,
      Profile.Manager profileManager, Disney.Navigator navigator) {
    // A null return makes Preconditions.checkNotNull throw a NullPointerException with this
    // message; an empty list is accepted.
    return Preconditions.checkNotNull(instance.provideRefreshDialogs(messagesManager, analyticsTracker, profileManager, navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
