/*
 * Builds the list of DisneyDialog.Proxy entries used as the initial dialogs by delegating to
 * DisneyMainModule.provideInitialDialogs. Four providers supply the messages manager, the
 * analytics tracker, the profile manager and the navigator. get() resolves all four and passes
 * them, with the module, to the static helper, which calls the module and rejects a null list. Its
 * output type matches the initialDialogsProvider input of
 * DisneyMainModule_ProvideDisneyMainDialogManagerFactory. It differs from
 * DisneyMainModule_ProvideRefreshDialogsFactory only in the module method it calls.
 */
package com.evtetec.datg.android.disney.ott.main;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class DisneyMainModule_ProvideInitialDialogsFactory
        implements Factory<List<DisneyDialog.Proxy>> {
  private final DisneyMainModule module;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  public DisneyMainModule_ProvideInitialDialogsFactory(
      DisneyMainModule module,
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
    // Providers are resolved left to right in the module method's parameter order, and because
    // this class keeps no cached list, every get() calls the module again.
    return provideInitialDialogs(module, messagesManagerProvider.get(), analyticsTrackerProvider.get(), profileManagerProvider.get(), navigatorProvider.get());
  }

  /**
   * Static creator used in place of the constructor; it only stores the providers and resolves
   * none of them until get() runs.
   */
  public static DisneyMainModule_ProvideInitialDialogsFactory create(
      DisneyMainModule module,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Disney.Navigator> navigatorProvider) {
    return new DisneyMainModule_ProvideInitialDialogsFactory(module, messagesManagerProvider, analyticsTrackerProvider, profileManagerProvider, navigatorProvider);
  }

  public static List<DisneyDialog.Proxy> provideInitialDialogs(
      DisneyMainModule instance,
      DisneyMessages.Manager messagesManager,
      AnalyticsTracker analyticsTracker,
      Profile.Manager profileManager,
      Disney.Navigator navigator) {
    // An empty list passes this check; only a null list is rejected, with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideInitialDialogs(messagesManager, analyticsTracker, profileManager, navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
