/*
 * Dagger factory that produces the list of dialog proxies ProfileModule wants shown first on the
 * profile screen. On each get() it resolves a DisneyMessages.Manager, an AnalyticsTracker and a
 * profile manager, then passes them in that order to the module. A null list from the module is
 * rejected with a NullPointerException rather than returned.
 */
package com.evtetec.datg.android.disneynow.profile;

import com.evtetec.datg.android.disney.common.dialog.DisneyDialog;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ProfileModule_ProvideInitialDialogsFactory
  implements Factory<List<DisneyDialog.Proxy>> {
  private final ProfileModule module;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Spelled out in full, yet it is the same starlord Profile.Manager brought in by the import,
   * which the static method's parameter uses in short form.
   */
  private final Provider<com.evtetec.datg.android.starlord.profile.Profile.Manager> profileManagerProvider;

  public ProfileModule_ProvideInitialDialogsFactory(
      ProfileModule module,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<com.evtetec.datg.android.starlord.profile.Profile.Manager> profileManagerProvider) {
    this.module = module;
    this.messagesManagerProvider = messagesManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public List<DisneyDialog.Proxy> get() {
    // Each call reads all three providers afresh; a provider that throws stops creation before the
    // module is reached.
    return provideInitialDialogs(module, messagesManagerProvider.get(), analyticsTrackerProvider.get(), profileManagerProvider.get());
  }

  public static ProfileModule_ProvideInitialDialogsFactory create(
      ProfileModule module,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<com.evtetec.datg.android.starlord.profile.Profile.Manager> profileManagerProvider) {
    return new ProfileModule_ProvideInitialDialogsFactory(
        module, messagesManagerProvider, analyticsTrackerProvider, profileManagerProvider);
  }

  /**
   * Parameter order must match the constructor's provider order, since get() forwards
   * positionally.
   */
  public static List<DisneyDialog.Proxy> provideInitialDialogs(ProfileModule instance,
      DisneyMessages.Manager messagesManager, AnalyticsTracker analyticsTracker, Profile.Manager profileManager) {
    return Preconditions.checkNotNull(
        instance.provideInitialDialogs(messagesManager, analyticsTracker, profileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
