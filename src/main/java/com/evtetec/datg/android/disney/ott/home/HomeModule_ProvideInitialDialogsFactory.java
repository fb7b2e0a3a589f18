/*
 * Supplies the initial list of dialog proxies by passing a messages manager, an analytics tracker,
 * a profile manager and a navigator to HomeModule.provideInitialDialogs. get() resolves the four
 * providers and calls the module afresh each time. The resulting list is one of the two lists
 * taken by the main dialog manager factory. The static helper rejects a null list but does not
 * check for an empty one, so an empty list passes through unchanged.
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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeModule_ProvideInitialDialogsFactory implements Factory<List<DisneyDialog.Proxy>> {
  // Module whose provideInitialDialogs decides which proxies the list holds and in what order.
  private final HomeModule module;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  // Uses the same Disney.Navigator type that the presenter and profile resiliency factories
  // request.
  private final Provider<Disney.Navigator> navigatorProvider;

  public HomeModule_ProvideInitialDialogsFactory(HomeModule module,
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
    // The providers are resolved in the order messages, analytics, profile, navigator. Nothing is
    // cached here, so repeated get() calls can return distinct list objects.
    return provideInitialDialogs(module, messagesManagerProvider.get(), analyticsTrackerProvider.get(), profileManagerProvider.get(), navigatorProvider.get());
  }

  public static HomeModule_ProvideInitialDialogsFactory create(HomeModule module,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Disney.Navigator> navigatorProvider) {
    return new HomeModule_ProvideInitialDialogsFactory(module, messagesManagerProvider, analyticsTrackerProvider, profileManagerProvider, navigatorProvider);
  }

  // Static entry point taking ready values; get() delegates here, so the null rule applies to both
  // paths.
  public static List<DisneyDialog.Proxy> provideInitialDialogs(HomeModule instance,
      DisneyMessages.Manager messagesManager, AnalyticsTracker analyticsTracker,
      Profile.Manager profileManager, Disney.Navigator navigator) {
    // Only null is rejected; the size and contents of the list are left entirely to the module
    // method.
    return Preconditions.checkNotNull(instance.provideInitialDialogs(messagesManager, analyticsTracker, profileManager, navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
